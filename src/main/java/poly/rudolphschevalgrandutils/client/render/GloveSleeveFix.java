/*
 * Hides the sleeve overlay on each arm whose hand holds a gloves item while a player renders, then
 * resets both sleeves afterwards. The pre handler maps the main hand to the player's main arm and
 * the off hand to the opposite arm. The post handler restores both sleeves from the skin
 * customization, so the two handlers act as a pair around each render.
 */
package poly.rudolphschevalgrandutils.client.render;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.player.PlayerModelPart;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import poly.rudolphschevalgrandutils.item.GlovesItem;

/**
 * Hides the sleeve of each arm holding gloves while a player is rendered, and
 * restores the sleeves afterwards.
 */
@Mod.EventBusSubscriber(modid = "rudolphchevalgrandutil", value = Dist.CLIENT)
public class GloveSleeveFix {

	private GloveSleeveFix() {
	}

	@SubscribeEvent
	public static void onPre(RenderLivingEvent.Pre<?, ?> event) {
		if (!(event.getEntity() instanceof AbstractClientPlayer player))
			return;
		// Only a player model has sleeve parts to hide.
		if (!(event.getRenderer().m_7200_() instanceof PlayerModel<?> model))
			return;

		HumanoidArm main = player.m_5737_();
		if (player.m_21205_().m_41720_() instanceof GlovesItem)
			hide(model, main);
		if (player.m_21206_().m_41720_() instanceof GlovesItem)
			hide(model, main.m_20828_());
	}

	@SubscribeEvent
	public static void onPost(RenderLivingEvent.Post<?, ?> event) {
		if (!(event.getEntity() instanceof AbstractClientPlayer player))
			return;
		if (!(event.getRenderer().m_7200_() instanceof PlayerModel<?> model))
			return;

		// restore the sleeves to the player's skin settings
		model.f_103375_.f_104207_ = player.m_36170_(PlayerModelPart.RIGHT_SLEEVE);
		model.f_103374_.f_104207_ = player.m_36170_(PlayerModelPart.LEFT_SLEEVE);
	}

	/**
	 * Only the sleeve layer's visibility changes; the arm part itself stays drawn.
	 */
	private static void hide(PlayerModel<?> model, HumanoidArm arm) {
		if (arm == HumanoidArm.RIGHT)
			model.f_103375_.f_104207_ = false;
		else
			model.f_103374_.f_104207_ = false;
	}

}
