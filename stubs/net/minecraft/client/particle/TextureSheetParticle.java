// Stand-in for Minecraft's net.minecraft.client.particle.TextureSheetParticle.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.util.RandomSource;

public abstract class TextureSheetParticle extends SingleQuadParticle {
    public TextureAtlasSprite f_108321_;

    protected TextureSheetParticle(ClientLevel level, double x, double y, double z, double dx, double dy, double dz) { super(level, x, y, z, dx, dy, dz); }
    /**
     * Draws with a new RandomSource each call, not the particle's own.
     */
    public void m_108339_(SpriteSet sprites) { f_108321_ = sprites.m_213979_(RandomSource.m_216327_()); }
}
