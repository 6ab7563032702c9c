/*
 * Builds ResourceLocation values and refuses unparsable input.
 */
package poly.rudolphschevalgrandutils.util;

import net.minecraft.resources.ResourceLocation;

public final class RL {
    private RL() {
    }

    public static ResourceLocation of(String namespace, String path) {
        // Example: of("a", "b") parses "a:b".
        return of(namespace + ":" + path);
    }

    public static ResourceLocation of(String full) {
        ResourceLocation rl = ResourceLocation.m_135820_(full);
        // A null parse result is turned into an exception, so callers never receive null.
        if (rl == null) {
            throw new IllegalArgumentException("Not a valid resource location: " + full);
        }
        return rl;
    }
}
