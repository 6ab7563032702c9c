package poly.rudolphschevalgrandutils.client.render;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.item.ItemStack;

import poly.rudolphschevalgrandutils.compat.ModCompat;
import poly.rudolphschevalgrandutils.item.GlovesItem;

/**
 * Draws the glove model on arms rendered by Punchy.
 */
public final class PunchyGloveLayer {

	private PunchyGloveLayer() {
	}

	/**
	 * The gloves stack held on the given side, or null when there is none or
	 * Punchy doesn't draw gloves.
	 */
	public static ItemStack glovesOn(AbstractClientPlayer player, HumanoidArm arm) {
		// Returning null here leaves the first-person glove to GloveHandRenderer, which only
		// returns early when this check is true.
		if (!ModCompat.punchyDrawsGloves())
			return null;

		// Any arm other than the main arm reads the off-hand stack.
		ItemStack stack = arm == player.m_5737_() ? player.m_21205_() : player.m_21206_();
		return stack.m_41720_() instanceof GlovesItem ? stack : null;
	}

	/**
	 * Draws our glove on the given arm of the model.
	 */
	public static void draw(PlayerModel<?> model, HumanoidArm arm, ItemStack gloves, PoseStack pose, MultiBufferSource buffers, int light, boolean slim) {
		// Anything but RIGHT is drawn on the left arm.
		boolean right = arm == HumanoidArm.RIGHT;
		ModelPart armPart = right ? model.f_102811_ : model.f_102812_;

		// draw the glove in the arm's own space
		pose.m_85836_();
		armPart.m_104299_(pose);

		GloveModel.draw(pose, buffers, light, gloves, right, slim);

		pose.m_85849_();
	}

}
