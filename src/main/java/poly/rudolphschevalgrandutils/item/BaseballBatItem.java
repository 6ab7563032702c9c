/*
 * A wood-tier sword whose use shows the BLOCK animation and whose client extension swaps the held
 * arm's transform for a bat-ready pose while the bat is in use. The pose eases in through
 * blendProgress, which keeps per-arm times in static arrays shared by every bat and player.
 * isSwinging lets LivingEntityBlockingMixin report a client player as blocking.
 */
package poly.rudolphschevalgrandutils.item;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.function.Consumer;

import net.minecraft.Util;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import poly.rudolphschevalgrandutils.compat.ModCompat;

public class BaseballBatItem extends SwordItem {

    /** Block pose blend-in duration, in milliseconds. */
    private static final float BLOCK_BLEND_MS = 180.0F;

    /** [0] = right arm, [1] = left arm. Animation start time per arm. */
    private static final long[] BLOCK_START = new long[2];
    /** Last time an arm was seen on the bat in the current interaction. */
    private static final long[] BLOCK_LAST_SEEN = new long[2];

    public BaseballBatItem() {
        super(Tiers.WOOD, 2, -2.8F, new Item.Properties());
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.BLOCK;
    }

    @Override
    public int m_8105_(ItemStack stack) {
        return 72000;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack held = player.m_21120_(hand);
        // m_6672_ gets the same hand that the render transform later compares with m_7655_.
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(held);
    }

    /**
     * Bat-ready pose with a right-click wind-up blend.
     */
    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            @Override
            public boolean applyForgeHandTransform(PoseStack pose, LocalPlayer player, HumanoidArm arm,
                    ItemStack stack, float partialTick, float equipProcess, float swingProcess) {
                // Hands rendering back to the other animation mod unless the bat is on its
                // blacklist.
                if (ModCompat.punchyAnimatesBat()) {
                    return false;
                }
                // An arm equal to the player's m_5737_ value maps to the main hand and any other
                // arm to the off hand.
                InteractionHand hand = arm == player.m_5737_()
                        ? InteractionHand.MAIN_HAND
                        : InteractionHand.OFF_HAND;
                // Returning false keeps the default transform unless m_6117_ is true and m_7655_
                // matches this arm's hand.
                if (!player.m_6117_() || player.m_7655_() != hand) {
                    return false;
                }
                float side = arm == HumanoidArm.RIGHT ? 1.0F : -1.0F;
                pose.m_252880_(side * 0.56F, -0.52F + equipProcess * -0.6F, -0.72F);
                float b = blendProgress(arm);
                // Every offset and angle from here is scaled by b, so b = 0 leaves only the base
                // placement; at b = 0.5 the X rotation is -51.125 degrees.
                pose.m_252880_(side * -0.14142136F * b, 0.08F * b, 0.14142136F * b);
                // pitch→X, crossed-arms yaw→Y (side), tiny roll→Z (side). No side*yaw on X.
                pose.m_252781_(Axis.f_252529_.m_252977_(-102.25F * b));
                pose.m_252781_(Axis.f_252436_.m_252977_(side * 13.365F * b));
                pose.m_252781_(Axis.f_252403_.m_252977_(side * 78.05F * b));
                // Light swing kick.
                if (swingProcess > 0.0F) {
                    // s = sin(swingProcess·π) goes from 0 up to 1 at swingProcess 0.5 and back to
                    // 0, so the kick fully releases by the end of the swing.
                    float s = Mth.m_14031_(swingProcess * (float) Math.PI);
                    pose.m_252781_(Axis.f_252436_.m_252977_(side * 55.0F * s));
                    pose.m_252781_(Axis.f_252529_.m_252977_(-28.0F * s));
                    pose.m_252880_(side * -0.12F * s, 0.0F, -0.1F * s);
                }
                return true;
            }
        });
    }

    private static float blendProgress(HumanoidArm arm) {
        int i = arm == HumanoidArm.RIGHT ? 0 : 1;
        long now = Util.m_137550_();
        // New right-click interaction after a quiet gap → wind up from zero.
        if (now - BLOCK_LAST_SEEN[i] > 120L) {
            BLOCK_START[i] = now;
        }
        // Stamping every call keeps the 120 ms test measuring only the gap since this arm's
        // previous call.
        BLOCK_LAST_SEEN[i] = now;

        float linear = Mth.m_14036_((now - BLOCK_START[i]) / BLOCK_BLEND_MS, 0.0F, 1.0F);
        // Smoothstep 3t²−2t³ has zero slope at both ends; 45 ms elapsed gives t = 0.25 and a
        // result of 0.15625.
        return linear * linear * (3.0F - 2.0F * linear);
    }

    public static boolean isSwinging(Player player) {
        return player.m_6117_()
                && player.m_21211_().m_41720_() instanceof BaseballBatItem;
    }
}
