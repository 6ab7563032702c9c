package poly.rudolphschevalgrandutils.client.render;

import com.google.gson.JsonParser;
import com.mojang.blaze3d.vertex.PoseStack;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.DyeableLeatherItem;
import net.minecraft.world.item.ItemStack;

import poly.rudolphschevalgrandutils.client.model.BlockbenchQuads;
import poly.rudolphschevalgrandutils.client.model.QuadCube;
import poly.rudolphschevalgrandutils.util.RL;

/**
 * The glove's 3d model, read from {@code models/item/glove_3d.json} (a
 * Blockbench model), fitted to the player's arm and drawn with
 * {@link QuadCube#draw}.
 */
public final class GloveModel {

	private static final ResourceLocation MODEL_FILE = RL.of("rudolphchevalgrandutil", "models/item/glove_3d.json");
	private static final ResourceLocation TEXTURE = RL.of("rudolphchevalgrandutil", "textures/item/glove.png");

	// center of the glove in the model file
	private static final float CUBE_CENTER_X = 9.25F;
	private static final float CUBE_CENTER_Z = 3.25F;
	// size of the glove in the model file
	private static final float CUBE_SIZE_X = 4.5F;
	private static final float CUBE_SIZE_Z = 4.5F;
	// height in the model file that maps to the arm's origin
	private static final float HAND_END_Y = 10.5F;

	private static final float EXTRA = 0.7F; // extra width over the arm, in pixels
	// one quad list per variant: left/right x wide/slim
	private static final List<BlockbenchQuads.Quad>[] CACHE = new List[4];

	private GloveModel() {
	}

	// built on the next render after this: call on pack reloads to re-read the file
	public static void clear() {
		for (int i = 0; i < CACHE.length; i++)
			CACHE[i] = null;
	}

	/**
	 * Draws the model, dyed with the glove item's color, through the current
	 * pose, using the given arm's quads.
	 */
	public static void draw(PoseStack pose, MultiBufferSource buffers, int light, ItemStack stack, boolean right, boolean slim) {
		// This assumes every GlovesItem is a DyeableLeatherItem; any other item type fails this
		// cast.
		int color = ((DyeableLeatherItem) stack.m_41720_()).m_41121_(stack);
		// The color is unpacked as 0xRRGGBB, e.g. 0xA06540 gives about 0.63, 0.40, 0.25. Alpha is
		// always 1.
		QuadCube.draw(quads(right, slim), pose.m_85850_(), buffers.m_6299_(RenderType.m_110431_(TEXTURE)), light, OverlayTexture.f_118083_, (color >> 16 & 0xff) / 255.0F, (color >> 8 & 0xff) / 255.0F, (color & 0xff) / 255.0F, 1.0F);
	}

	/**
	 * The quad list for the given arm side and width, read once and cached.
	 */
	private static List<BlockbenchQuads.Quad> quads(boolean right, boolean slim) {
		int index = (right ? 0 : 2) + (slim ? 1 : 0);
		if (CACHE[index] == null) {
			float armWidth = slim ? 3.0F : 4.0F;
			// This is the arm cube's x center: -1 or -0.5 for right wide or slim, and 1 or 0.5 for
			// left. A right wide arm spans -3..1, so its center is -1.
			float centerX = (right ? -1.0F : 1.0F) * (slim ? 0.5F : 1.0F);
			// stretch the glove to the arm's width; the depth scale is fixed
			float sx = (armWidth + EXTRA) / CUBE_SIZE_X;
			float sz = 1.0444444F;

			BlockbenchQuads.Mapper mapper = new BlockbenchQuads.Mapper() {
				@Override
				public void point(float[] out, int o, float x, float y, float z) {
					out[o] = centerX + (x - CUBE_CENTER_X) * sx;
					// Heights are flipped, so file height 10.5 lands on the arm origin and lower
					// file heights go further along +y.
					out[o + 1] = HAND_END_Y - y;
					out[o + 2] = (z - CUBE_CENTER_Z) * sz;
				}

				@Override
				public float[] normal(float nx, float ny, float nz) {
					// Only y is flipped, matching the point mapping. The x and z scales are not
					// applied to normals.
					return new float[] { nx, -ny, nz };
				}
			};

			CACHE[index] = readQuads(mapper);
		}

		return CACHE[index];
	}

	private static List<BlockbenchQuads.Quad> readQuads(BlockbenchQuads.Mapper mapper) {
		// A missing file, bad JSON or parse error all become one IllegalStateException. The cache
		// slot stays null, so the next draw reads the file again.
		try (InputStream in = Minecraft.m_91087_().m_91098_().m_213713_(MODEL_FILE).orElseThrow().m_215507_();
				InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
			return BlockbenchQuads.parse(JsonParser.parseReader(reader).getAsJsonObject(), mapper);
		} catch (IOException | RuntimeException e) {
			throw new IllegalStateException("Could not read the glove model " + MODEL_FILE, e);
		}
	}
}
