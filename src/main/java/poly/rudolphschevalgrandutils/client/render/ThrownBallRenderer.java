/*
 * Renders a thrown ball entity as a shrunken item model. The model is turned to the ball's
 * interpolated heading and spins while the ball flies. The item comes from a supplier given at
 * construction and is read on every frame. After that, the base renderer adds its own drawing.
 */
package poly.rudolphschevalgrandutils.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.function.Supplier;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import poly.rudolphschevalgrandutils.entity.ThrownBall;

public class ThrownBallRenderer<T extends ThrownBall> extends EntityRenderer<T> {

	/**
	 * Uniform scale for the item model, 60 percent of its normal size.
	 */
	private static final float SIZE = 0.6F;

	/**
	 * The spin speed in degrees per tick (aka the rolling speed)
	 */
	private static final float SPIN_DEGREES_PER_TICK = 48;

	private final Supplier<ItemStack> stack;
	private final ItemRenderer itemRenderer;

	public ThrownBallRenderer(EntityRendererProvider.Context context, Supplier<ItemStack> stack) {
		super(context);
		this.itemRenderer = context.m_174025_();
		this.stack = stack;
		// A small shadow radius to suit the shrunken ball.
		this.f_114477_ = 0.1F;
	}

	@Override
	public void m_7392_(T ball, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
		poseStack.m_85836_();

		// face along the ball's interpolated rotation
		poseStack.m_252781_(Axis.f_252436_.m_252977_(Mth.m_14179_(partialTick, ball.f_19859_, ball.m_146908_()) - 90.0F));
		// Pitch is applied about z after the yaw turn, so it tilts the ball within its heading.
		// The spin below adds 48 degrees per tick, so tick 10 with partialTick 0.5 gives 504
		// degrees, one full turn plus 144.
		poseStack.m_252781_(Axis.f_252403_.m_252977_(Mth.m_14179_(partialTick, ball.f_19860_, ball.m_146909_())));

		// spin the ball around the z axis while it flies
		if (ball.isFlying())
			poseStack.m_252781_(Axis.f_252403_.m_252977_(SPIN_DEGREES_PER_TICK * (ball.f_19797_ + partialTick)));

		poseStack.m_85841_(SIZE, SIZE, SIZE); // shrink the item model
		// The FIXED display context draws the item as in an item frame, and the entity id is
		// passed as the seed so each ball renders the same way every frame.
		itemRenderer.m_269128_(this.stack.get(), ItemDisplayContext.FIXED, packedLight, OverlayTexture.f_118083_, poseStack, buffer, ball.m_9236_(), ball.m_19879_());
		poseStack.m_85849_();

		// Called after the pop, so the base drawing is not affected by the rotations and scale
		// above.
		super.m_7392_(ball, entityYaw, partialTick, poseStack, buffer, packedLight);

	}

	@Override
	public ResourceLocation m_5478_(T ball) {
		return TextureAtlas.f_118259_;
	}

}
