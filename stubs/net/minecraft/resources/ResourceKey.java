// Stand-in for Minecraft's net.minecraft.resources.ResourceKey.
package net.minecraft.resources;

/**
 * Keys are not interned as Minecraft's are, so two keys with the same location are unequal here.
 */
public class ResourceKey<T> {
    public final ResourceLocation location;

    public ResourceKey(ResourceLocation location) { this.location = location; }
}
