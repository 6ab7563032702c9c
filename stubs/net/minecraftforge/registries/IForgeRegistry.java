// Stand-in for Forge's net.minecraftforge.registries.IForgeRegistry.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class IForgeRegistry<V> {
    /** Registered entries by id, in registration order. */
    public final Map<ResourceLocation, V> entries = new LinkedHashMap<>();

    public V getValue(ResourceLocation id) { return entries.get(id); }
}
