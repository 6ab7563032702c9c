package poly.rudolphschevalgrandutils.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.Util;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import poly.rudolphschevalgrandutils.compat.ModCompat;

/**
 * Client-side hook that replaces the hand's transform while the player blocks
 * with the bat. When {@link ModCompat#punchyAnimatesBat()} reports that
 * another mod animates the bat, this steps aside completely.
 */
public class BatBlockPose implements IClientItemExtensions {

    /** Time to ease into the block pose, in milliseconds. */
    private static final float EASE_IN_MS = 180f;

    /** When the block pose started, per hand (0 = Right). */
    private static final long[] blockStart = new long[2];
    /** When the last block-pose frame was drawn, per hand. */
    private static final long[] lastDrawn = new long[2];

    @Override
    public boolean applyForgeHandTransform(PoseStack poseStack, LocalPlayer player, HumanoidArm arm, ItemStack item, float partialTick, float equipProcess, float swingProcess) {
        // Returning false keeps the default hand transform, so this pose is never stacked on the
        // other mod's animation.
        if (ModCompat.punchyAnimatesBat()) return false;

        var hand = arm == player.m_5737_() ? InteractionHand.MAIN_HAND : InteractionHand.OFF_HAND;
        // In every other case this returns false and the default transform stays in place.
        if (!player.m_6117_() || player.m_7655_() != hand) return false;

        // Mirrors the x offsets and the Y/Z rotations so the left hand gets the same pose
        // reflected.
        float side = arm == HumanoidArm.RIGHT ? 1 : -1;

        // Ease into the pose instead of snapping into it.
        float e = easeIn(arm);

        // Base hand position in front of the camera.
        poseStack.m_252880_(0.56f * side, -0.52f + equipProcess * -0.6f, -0.72f);

        // Then the block pose.
        poseStack.m_252880_(-0.14142136f * side * e, 0.08f * e, 0.14142136f * e);
        // Rotations and the second offset are scaled by e: at e = 0 only the base position
        // applies, and at e = 1 the full angles apply.
        poseStack.m_252781_(Axis.f_252529_.m_252977_(-102.25f * e));
        poseStack.m_252781_(Axis.f_252436_.m_252977_(side * 13.365f * e));
        poseStack.m_252781_(Axis.f_252403_.m_252977_(side * 78.05f * e));

        return true;
    }

    /**
     * 0 → 1 smoothstep ease-in per hand. A gap of more than 120 ms since the
     * last drawn frame restarts the animation from zero; drawing every frame
     * keeps it continuous.
     */
    private static float easeIn(HumanoidArm arm) {
        int i = arm == HumanoidArm.RIGHT ? 0 : 1;
        long now = Util.m_137550_();
        // This is also true on the very first frame, since lastDrawn starts at 0. Calls less than
        // 120 ms apart continue the same animation.
        if (now - lastDrawn[i] > 120) blockStart[i] = now;
        lastDrawn[i] = now;
        // Example: 90 ms in gives t = 0.5 and a smoothstep of 0.5. From 180 ms on the result stays
        // at 1.
        float t = Mth.m_14036_((now - blockStart[i]) / EASE_IN_MS, 0f, 1f);
        return t * t * (3f - 2f * t);
    }
}
