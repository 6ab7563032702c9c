/*
 * Draws worn gloves on the first-person arm and suppresses the held item for an arm wearing them.
 * After the target finishes an arm's armor, the first injection asks PunchyGloveLayer.glovesOn for
 * that side and stops if it returns null. Otherwise it applies the slim shift, the mesh offsets
 * and the freeze shake in that order, then draws the glove. The second injection cancels held-item
 * rendering whenever that same lookup finds gloves. The two injections share no state.
 */
package poly.rudolphschevalgrandutils.mixin;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.item.ItemStack;

import org.joml.Matrix4f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import poly.rudolphschevalgrandutils.client.render.PunchyGloveLayer;

/**
 * Puts Mr. Knuckles' gloves on Punchy's first-person arm and hides the held glove item while they
 * are worn. Targets are string-referenced so we compile without Punchy on the classpath.
 */
@Mixin(targets = "punchy.client.render.PunchyArmRenderer", remap = false)
public abstract class PunchyArmRendererMixin {

    /**
     * Shadow bodies are placeholders: Mixin binds these to the target's own private helpers, so
     * the AssertionError line never runs.
     */
    @Shadow(remap = false)
    private static void applyArmMeshOffsets(PoseStack poseStack, boolean leftArm) {
        throw new AssertionError();
    }

    @Shadow(remap = false)
    private static void applyFreezeShake(PoseStack poseStack, AbstractClientPlayer player, float partialTicks) {
        throw new AssertionError();
    }

    /**
     * Hooking RETURN draws the glove after the armor pass for this arm; require = 0 lets the mixin
     * load without error if the target method is absent.
     */
    @Inject(method = "renderArmArmor", at = @At("RETURN"), remap = false, require = 0)
    private static void cgu$gloveAfterArmor(PlayerModel<?> model, AbstractClientPlayer player,
                                            HumanoidArm side, PoseStack poseStack,
                                            MultiBufferSource buffers, int packedLight,
                                            boolean slim, float partialTicks, CallbackInfo ci) {
        ItemStack glove = PunchyGloveLayer.glovesOn(player, side);
        if (glove == null) {
            return;
        }
        boolean left = side == HumanoidArm.LEFT;
        poseStack.m_85836_();
        // Slim arms get an extra half-pixel sideways shift (mirrored on the left arm).
        if (slim) {
            // Example: a slim left arm shifts 1.0 × 0.5 / 16 = 0.03125 on x, and a slim right arm
            // shifts -0.03125.
            poseStack.m_252880_((left ? 1.0f : -1.0f) * 0.5f / 16.0f, 0.0f, 0.0f);
        }
        // Applying the target's own arm offsets and freeze shake keeps the glove aligned with the
        // arm mesh as the target draws it.
        applyArmMeshOffsets(poseStack, left);
        applyFreezeShake(poseStack, player, partialTicks);
        PunchyGloveLayer.draw(model, side, glove, poseStack, buffers, packedLight, slim);
        poseStack.m_85849_();
    }

    @Inject(method = "renderItemInHand", at = @At("HEAD"), cancellable = true, remap = false, require = 0)
    private static void cgu$noHeldGlove(ItemInHandRenderer self, PlayerModel<?> model, LocalPlayer player,
                                        HumanoidArm arm, PoseStack poseStack, MultiBufferSource buffers,
                                        int packedLight, Matrix4f rootWorld, ModelPart geoArm, ModelPart geoItem,
                                        ModelPart geoGrip, float partialTicks, CallbackInfo ci) {
        // With gloves on this arm, skip rendering the held item.
        if (PunchyGloveLayer.glovesOn(player, arm) != null) {
            // Cancelling at HEAD skips the whole of renderItemInHand for this arm only; the other
            // arm is checked on its own call.
            ci.cancel();
        }
    }
}
