package poly.rudolphschevalgrandutils.compat;

import java.lang.reflect.Method;

import net.minecraft.client.Minecraft;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;

/**
 * Reports detected bat hits of the local player to Punchy's
 * {@code AttackActionTracker}, when Punchy is loaded.
 *
 * <p>Everything is reflective, so an absent class costs nothing. On the first
 * failure the bridge latches off instead of retrying per hit.</p>
 */
public final class PunchyFpaBridge {

    private PunchyFpaBridge() {}

    private static Method recordAttack;
    private static boolean failed;

    /** @return true if Punchy's tracker was signalled. */
    static boolean onBatHit(Player player, InteractionHand hand) {
        if (failed || !ModCompat.punchyLoaded() || !ModCompat.yieldToPunchy()) {
            return false;
        }
        if (player != Minecraft.m_91087_().f_91074_) {
            // Only the local player's attacks are recorded.
            return false;
        }
        try {
            // The method is looked up once and reused. Any failure, including a missing class or a
            // throwing recordAttack, sets failed, which is never reset.
            if (recordAttack == null) {
                Class<?> tracker = Class.forName("punchy.client.state.AttackActionTracker");
                recordAttack = tracker.getMethod("recordAttack", InteractionHand.class);
            }
            recordAttack.invoke(null, hand);
            return true;
        } catch (ReflectiveOperationException | RuntimeException | LinkageError e) {
            failed = true;
            return false;
        }
    }
}
