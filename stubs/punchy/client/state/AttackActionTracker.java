// Stand-in for Punchy's punchy.client.state.AttackActionTracker.
package punchy.client.state;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.InteractionHand;

public final class AttackActionTracker {
    /** The hands of the attacks recorded. */
    public static final List<InteractionHand> RECORDED = new ArrayList<>();

    public static void recordAttack(InteractionHand hand) { RECORDED.add(hand); }
}
