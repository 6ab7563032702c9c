// Stand-in for Minecraft's net.minecraft.client.renderer.texture.TextureManager.
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class TextureManager {
    /** The registered textures by location. */
    public final Map<ResourceLocation, AbstractTexture> textures = new HashMap<>();

    public void m_118495_(ResourceLocation location, AbstractTexture texture) { textures.put(location, texture); }
    public void m_118513_(ResourceLocation location) { textures.remove(location); }
}
