// Stand-in for Punchy Moves's punchymoves.api.client.AnimationIntent.
package punchymoves.api.client;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import net.minecraft.client.player.AbstractClientPlayer;

public final class AnimationIntent {
    /** The registered readers of a player's animation intent. */
    public static final List<Function<AbstractClientPlayer, ?>> READERS = new ArrayList<>();

    public static AutoCloseable register(Function<AbstractClientPlayer, ?> reader) { READERS.add(reader); return () -> READERS.remove(reader); }

    public enum Kind { SPECIAL_ACTION, UNSPECIFIED }
}
