// Stand-in for Minecraft's net.minecraft.server.level.ServerLevel.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    /** Particles sent to the clients. */
    public final List<ParticleOptions> particles = new ArrayList<>();

    public ServerLevel() { super(false); }
    /**
     * Returns count, not Minecraft's number of players reached.
     */
    public <T extends ParticleOptions> int m_8767_(T type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) { particles.add(type); return count; }
}
