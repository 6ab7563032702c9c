package poly.rudolphschevalgrandutils.compat;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;

/**
 * Short-lived client flag telling that a bat strike was just triggered for the
 * local player.
 */
public final class BatHitSignal {
    private BatHitSignal() {}

    /** Last tick count of the local player that the window covers. */
    private static int untilTick = Integer.MIN_VALUE;

    /** Open a window expiring {@code ticks} ticks after the player's current tick count. */
    public static void mark(Player player, int ticks) {
        // Example: tick count 100 and ticks 15 give 115, so active() holds for 16 ticks, 100
        // through 115 inclusive.
        untilTick = player.f_19797_ + ticks;
    }

    /** Whether the local player's tick count is still inside the most recent window. */
    public static boolean active() {
        Player local = Minecraft.m_91087_().f_91074_;
        // Starting at Integer.MIN_VALUE keeps this false until the first mark.
        return local != null && local.f_19797_ <= untilTick;
    }
}
