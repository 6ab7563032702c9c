package poly.rudolphschevalgrandutils.events;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import poly.rudolphschevalgrandutils.config.ChevalConfig;
import poly.rudolphschevalgrandutils.util.ChevalAbilities;

/** Boots: holding sneak in water rises at the configured ascent speed. */
@Mod.EventBusSubscriber(modid = "rudolphchevalgrandutil")
public class ChevachiBootsEVT {

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Player ticks fire in two phases, so this limits the lift to once per tick.
        if (event.phase != TickEvent.Phase.END) return;
        Player player = event.player;
        if (!player.m_20069_() || !player.m_6144_()) return;
        if (ChevalAbilities.findBoots(player).m_41619_()) return;

        Vec3 motion = player.m_20184_();
        // The first and third motion components are kept, so only the vertical speed is replaced,
        // not added to, which gives a steady climb rate.
        player.m_20334_(motion.f_82479_, ChevalConfig.BOOTS_ASCENT_SPEED.get(), motion.f_82481_);
        player.f_19812_ = true;
        player.f_19789_ = 0.0F;

        // Particles are spawned only through a ServerLevel and only when the tick counter is even,
        // so four particles appear every second tick.
        if (player.m_9236_() instanceof ServerLevel server && player.f_19797_ % 2 == 0) {
            server.m_8767_(ParticleTypes.f_123795_, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    4, 0.2, 0.1, 0.2, 0.1);
        }
    }
}
