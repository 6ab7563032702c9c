package poly.rudolphschevalgrandutils.compat;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;

/**
 * Short-lived client flag telling that a bat strike was just triggered for the
 * local player.
 */
public final class BatHitSignal {
    private BatHitSignal() {}

    /** First and last tick count of the local player that the window covers. */
    private static int fromTick, untilTick = Integer.MIN_VALUE;

    /** Open a window expiring {@code ticks} ticks after the player's current tick count. */
    public static void mark(Player player, int ticks) {
        // Example: tick count 100 and ticks 15 give 115, so active() holds for 16 ticks, 100
        // through 115 inclusive.
        fromTick = player.f_19797_;
        untilTick = fromTick + ticks;
    }

    /** Whether the local player's tick count is inside the most recent window (a tick count that
     *  started again below it, after a respawn or rejoin, is not). */
    public static boolean active() {
        Player local = Minecraft.m_91087_().f_91074_;
        // Starting at Integer.MIN_VALUE keeps this false until the first mark.
        return local != null && local.f_19797_ >= fromTick && local.f_19797_ <= untilTick;
    }
}
