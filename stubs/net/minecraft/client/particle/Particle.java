// Stand-in for Minecraft's net.minecraft.client.particle.Particle.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;

public abstract class Particle {
    public final ClientLevel f_107208_;
    public double f_107212_, f_107213_, f_107214_, f_107215_, f_107216_, f_107217_;
    public boolean f_107219_ = true, f_107220_;
    /**
     * The lifetime is fixed at 20, whereas Minecraft sets a random one.
     */
    public int f_107224_, f_107225_ = 20;
    public float f_107226_, f_107227_ = 1, f_107228_ = 1, f_107229_ = 1, f_107230_ = 1;

    protected Particle(ClientLevel level, double x, double y, double z, double dx, double dy, double dz) { f_107208_ = level; f_107212_ = x; f_107213_ = y; f_107214_ = z; f_107215_ = dx; f_107216_ = dy; f_107217_ = dz; }
    public void m_107253_(float r, float g, float b) { f_107227_ = r; f_107228_ = g; f_107229_ = b; }
    /** Ages the particle; it is removed once its lifetime is reached. */
    public void m_5989_() { if (f_107224_++ >= f_107225_) m_107274_(); }
    public void m_107274_() { f_107220_ = true; }
    public abstract ParticleRenderType m_7556_();
    protected int m_6355_(float partialTick) { return 0; }
}
