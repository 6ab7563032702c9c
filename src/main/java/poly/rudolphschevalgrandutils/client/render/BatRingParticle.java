/*
 * Client particle that sits where it spawns, grows and fades over LIFE ticks. Each tick, progress
 * t = age / LIFE is turned into two values. One rises from 0.5 to 1.4 on an ease-out curve. The
 * other falls from 1 to 0 as 1 − t². The Provider hands each new ring the shared sprite set and
 * ignores the spawn velocity.
 */
package poly.rudolphschevalgrandutils.client.render;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.util.Mth;

/**
 * A brief, motionless ring that grows and fades out over its lifetime.
 */
public class BatRingParticle extends TextureSheetParticle {

    /** Lifetime in ticks (~0.45s). */
    private static final int LIFE = 9;

    private final SpriteSet sprites;

    /**
     * All three velocity components and the gravity-like value are zeroed and physics is off, so
     * the ring stays where it spawns.
     */
    protected BatRingParticle(ClientLevel level, double x, double y, double z, SpriteSet sprites) {
        super(level, x, y, z, 0, 0, 0);
        this.sprites = sprites;
        this.f_107225_ = LIFE;
        this.f_107226_ = 0.0f;
        this.f_107219_ = false;
        this.f_107217_ = 0;
        this.f_107216_ = 0;
        this.f_107215_ = 0;
        this.f_107663_ = 0.5f;
        m_107253_(1f, 1f, 1f);
        m_108339_(sprites);
    }

    @Override
    public void m_5989_() {
        super.m_5989_();
        // Once the parent tick has removed the particle, the fade values are no longer updated.
        if (this.f_107220_) return;
        // t runs from 0 toward 1. With LIFE = 9, age 3 gives t ≈ 0.333.
        float t = (float) this.f_107224_ / this.f_107225_;
        m_108339_(this.sprites);
        // Ease-out growth: at t = 0.5 this is 0.5 + 0.9 × 0.75 = 1.175, and at t = 1 it reaches
        // 1.4.
        this.f_107663_ = 0.5f + 0.9f * (1.0f - (1.0f - t) * (1.0f - t));
        // At t = 0.5 this is 0.75. The clamp keeps it in 0 to 1 even if t passes 1.
        this.f_107230_ = Mth.m_14036_(1.0f - t * t, 0.0f, 1.0f);
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107431_;
    }

    @Override
    protected int m_6355_(float partialTick) {
        return 0xF000F0; // full brightness
    }

    public static class Provider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;

        public Provider(SpriteSet sprites) {
            this.sprites = sprites;
        }

        @Override
        public Particle m_6966_(SimpleParticleType type, ClientLevel level, double x, double y, double z,
                                double dx, double dy, double dz) {
            // The velocity arguments dx, dy and dz are dropped; every ring starts still.
            return new BatRingParticle(level, x, y, z, this.sprites);
        }
    }
}
