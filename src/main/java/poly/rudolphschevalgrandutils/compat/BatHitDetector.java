package poly.rudolphschevalgrandutils.compat;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import poly.rudolphschevalgrandutils.item.BaseballBatItem;

/**
 * Detects bat hits on the client by watching each player's arm-swing state: on
 * the start of a new swing while the player is using a bat, it calls
 * {@link PunchyFpaBridge#onBatHit} and {@link PunchyMovesBridge#onBatHit}.
 * Runs only when Punchy or Punchy Moves is loaded.
 */
@Mod.EventBusSubscriber(
        modid = "rudolphchevalgrandutil",
        bus = Mod.EventBusSubscriber.Bus.FORGE,
        value = Dist.CLIENT)
public final class BatHitDetector {

    private BatHitDetector() {}

    /** Whether each player was not swinging last tick; weak keys so leavers never leak. */
    private static final Map<Player, Boolean> ARMED = new WeakHashMap<>();

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Only the START phase counts, so the armed state advances once per tick.
        if (event.phase != TickEvent.Phase.START || !event.player.m_9236_().f_46443_) {
            return;
        }
        if (!ModCompat.punchyLoaded() && !ModCompat.punchyMovesLoaded()) {
            return;
        }
        Player player = event.player;
        // A player not seen before counts as armed, so a swing already under way on first sight
        // still counts as fresh.
        boolean armed = ARMED.getOrDefault(player, Boolean.TRUE);
        // A new swing: swinging after a tick without swinging, or a swing that
        // was just restarted (negative swing time).
        boolean fresh = player.f_20911_ && (armed || player.f_20913_ < 0);
        // Stored after fresh is computed, so the next tick compares against this tick; a player
        // swinging on consecutive ticks stays disarmed until a tick without a swing.
        ARMED.put(player, !player.f_20911_);
        if (!fresh) {
            return;
        }
        // Only a swing while a bat is in use counts as a hit.
        if (player.m_6117_() && player.m_21211_().m_41720_() instanceof BaseballBatItem) {
            InteractionHand hand = player.m_7655_();
            // Each bridge does nothing when its mod is absent.
            PunchyFpaBridge.onBatHit(player, hand);
            PunchyMovesBridge.onBatHit(player, hand);
        }
    }
}
