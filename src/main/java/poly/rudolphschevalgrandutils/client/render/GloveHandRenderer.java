/*
 * Takes over the first-person hand whenever the held stack is a GlovesItem, and cancels vanilla
 * hand rendering even when it then yields to Punchy Moves. renderGlovedArm rebuilds the swing
 * pose, poses the player renderer's own arm and draws it, then draws a sleeve cut short above the
 * glove. It then draws a dyed glove in the arm's local space. Sleeve and glove parts are built
 * lazily from resources into two four-slot caches, indexed by side and by slim or wide arm.
 * clear() empties both caches so the next frame rebuilds them.
 */
package poly.rudolphschevalgrandutils.client.render;

import com.google.gson.JsonParser;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.player.PlayerModelPart;
import net.minecraft.world.item.DyeableLeatherItem;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import poly.rudolphschevalgrandutils.ChevalGrandUtilsMod;
import poly.rudolphschevalgrandutils.client.model.BlockbenchQuads;
import poly.rudolphschevalgrandutils.client.model.QuadCube;
import poly.rudolphschevalgrandutils.compat.ModCompat;
import poly.rudolphschevalgrandutils.item.GlovesItem;
import poly.rudolphschevalgrandutils.util.RL;

/**
 * Replaces the first-person hand while gloves are held: the player's own arm
 * (skin and sleeve) is drawn in the vanilla swing pose, then a dyed 3D glove from
 * {@code models/item/glove_3d.json} is drawn over it.
 */
@Mod.EventBusSubscriber(modid = ChevalGrandUtilsMod.MODID, value = Dist.CLIENT)
public class GloveHandRenderer {

    /**
     * Read again each time an empty glove cache slot is built, so after a reload the new file is
     * used.
     */
    private static final ResourceLocation MODEL_FILE =
            RL.of(ChevalGrandUtilsMod.MODID, "models/item/glove_3d.json");
    private static final ResourceLocation TEXTURE =
            RL.of(ChevalGrandUtilsMod.MODID, "textures/item/glove.png");

    /**
     * Center and size of the glove cube in the model file, and the model y at
     * which the hand ends.
     */
    private static final float CUBE_CENTER_X = 9.25f;
    private static final float CUBE_CENTER_Z = 3.25f;
    private static final float CUBE_SIZE_X = 4.5f;
    private static final float CUBE_SIZE_Z = 4.5f;
    /**
     * Used to flip the model upside down: model y 10.5 lands at arm y 0, and model y 0 lands 10.5
     * px down the arm.
     */
    private static final float HAND_END_Y = 10.5f;
    /** Extra size added to the arm's width and depth so the glove sits around it. */
    private static final float EXTRA = 0.7f;

    /**
     * Slot = (right ? 0 : 2) + (slim ? 1 : 0): 0 is right wide, 1 right slim, 2 left wide, 3 left
     * slim.
     */
    private static final ModelPart[] CACHE = new ModelPart[4];
    /**
     * Same slot layout as CACHE.
     */
    private static final ModelPart[] SLEEVES = new ModelPart[4];

    private GloveHandRenderer() {}

    /** Forget the built models so they rebuild after a resource reload. */
    public static void clear() {
        // Both caches are emptied together, so sleeves and gloves always rebuild from the same
        // resource set.
        Arrays.fill(CACHE, null);
        Arrays.fill(SLEEVES, null);
    }

    @SubscribeEvent
    public static void onRenderHand(RenderHandEvent event) {
        ItemStack stack = event.getItemStack();
        // Any other item leaves the vanilla hand untouched.
        if (!(stack.m_41720_() instanceof GlovesItem)) {
            return;
        }
        // Canceled before the compatibility check, so vanilla draws no hand in either branch.
        event.setCanceled(true);
        // Leave the hand to Punchy Moves when it takes over.
        if (ModCompat.yieldToPunchy()) {
            return;
        }

        Minecraft mc = Minecraft.m_91087_();
        AbstractClientPlayer player = mc.f_91074_;
        // No player, or m_20145_ true: nothing is drawn, yet the event stays canceled and the hand
        // is hidden.
        if (player == null || player.m_20145_()) {
            return;
        }
        // The main hand draws on the player's main-arm side, the off hand on the opposite side.
        HumanoidArm side = event.getHand() == InteractionHand.MAIN_HAND
                ? player.m_5737_() : player.m_5737_().m_20828_();
        renderGlovedArm(event.getPoseStack(), event.getMultiBufferSource(), event.getPackedLight(),
                event.getEquipProgress(), event.getSwingProgress(), side, stack, player);
    }

    /**
     * The player's own arm model (skin and sleeve) with the swung pose of
     * {@link net.minecraft.client.renderer.ItemInHandRenderer}, then the glove over
     * it.
     */
    private static void renderGlovedArm(PoseStack pose, MultiBufferSource buffers, int light,
                                        float equip, float swing, HumanoidArm side,
                                        ItemStack stack, AbstractClientPlayer player) {
        // sign mirrors every x offset and Y/Z rotation below, so one sequence of steps serves both
        // arms.
        boolean right = side != HumanoidArm.LEFT;
        float sign = right ? 1 : -1;
        float sqrtSwing = Mth.m_14116_(swing);
        float swingX = -0.3f * Mth.m_14031_(sqrtSwing * (float) Math.PI);
        float swingY = 0.4f * Mth.m_14031_(sqrtSwing * ((float) Math.PI * 2f));
        // These terms follow the swing pose of ItemInHandRenderer and are all driven by swing
        // progress.
        float swingZ = -0.4f * Mth.m_14031_(swing * (float) Math.PI);

        // Outer scope for the whole arm, popped last. The glove's inner scope opens and closes
        // inside it.
        pose.m_85836_(); // transform scope
        // Position the tilt and swing
        pose.m_252880_(sign * (swingX + 0.64000005f), swingY + -0.6f + equip * -0.6f, swingZ + -0.71999997f);
        pose.m_252781_(Axis.f_252436_.m_252977_(sign * 45.0f));
        float sideSway = Mth.m_14031_(swing * swing * (float) Math.PI);
        float swingArc = Mth.m_14031_(sqrtSwing * (float) Math.PI);
        pose.m_252781_(Axis.f_252436_.m_252977_(sign * swingArc * 70.0f));
        pose.m_252781_(Axis.f_252403_.m_252977_(sign * sideSway * -20.0f));
        // Position the arm
        pose.m_252880_(sign * -1.0f, 3.6f, 3.5f);
        pose.m_252781_(Axis.f_252403_.m_252977_(sign * 120.0f));
        pose.m_252781_(Axis.f_252529_.m_252977_(200.0f));
        pose.m_252781_(Axis.f_252436_.m_252977_(sign * -135.0f));
        pose.m_252880_(sign * 5.6f, 0.0f, 0.0f);

        // The arm is taken from the player's own renderer, so it carries the player's model and
        // skin layout.
        PlayerRenderer renderer = (PlayerRenderer) Minecraft.m_91087_().m_91290_()
                .m_114382_(player);
        // The model belongs to the player renderer, so its state is reset before m_6973_ poses it.
        PlayerModel<AbstractClientPlayer> model = renderer.m_7200_();
        ModelPart arm = right ? model.f_102811_ : model.f_102812_;

        boolean slim = "slim".equals(player.m_108564_());
        model.f_102608_ = 0.0f;
        model.f_102817_ = false;
        model.f_102818_ = 0.0f;
        model.m_6973_(player, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f);
        // Set after m_6973_ so the pose call cannot overwrite them.
        arm.f_104207_ = true;
        arm.f_104203_ = 0.0f;
        ResourceLocation skin = player.m_108560_();
        arm.m_104301_(pose, buffers.m_6299_(RenderType.m_110446_(skin)), light,
                OverlayTexture.f_118083_);
        // The sleeve is drawn only when the player has that sleeve part enabled.
        if (player.m_36170_(right ? PlayerModelPart.RIGHT_SLEEVE : PlayerModelPart.LEFT_SLEEVE)) {
            ModelPart cut = sleeveAboveGlove(right, slim);
            // The cut sleeve copies the pose of the model's own sleeve part, then gets the same
            // override that was made on the arm.
            cut.m_104315_(right ? model.f_103375_ : model.f_103374_);
            cut.f_104203_ = 0.0f;
            cut.m_104301_(pose, buffers.m_6299_(RenderType.m_110473_(skin)), light,
                    OverlayTexture.f_118083_);
        }

        // Packed RGB dye unpacked to 0–1 floats: 0xA06540 gives r ≈ 0.627, g ≈ 0.396, b ≈ 0.251,
        // and alpha stays 1.
        int color = ((DyeableLeatherItem) stack.m_41720_()).m_41121_(stack);
        pose.m_85836_();
        // Applies the arm's transform so the glove, built in arm-local pixels, follows the arm
        // exactly.
        arm.m_104299_(pose);
        glovePart(right, slim).m_104306_(pose, buffers.m_6299_(RenderType.m_110458_(TEXTURE)), light,
                OverlayTexture.f_118083_, (color >> 16 & 0xff) / 255f, (color >> 8 & 0xff) / 255f,
                (color & 0xff) / 255f, 1f);
        pose.m_85849_(); // glove
        pose.m_85849_(); // arm
    }

    private static final float SLEEVE_KEPT_HEIGHT = 7f;

    /**
     * The upper part of the sleeve layer, {@code SLEEVE_KEPT_HEIGHT} px tall and
     * without its bottom face, so the sleeve stops above the glove.
     */
    private static ModelPart sleeveAboveGlove(boolean right, boolean slim) {
        // Left slim gives 2 + 1 = 3.
        int index = (right ? 0 : 2) + (slim ? 1 : 0);
        if (SLEEVES[index] == null) {
            float width = slim ? 3f : 4f;
            // Right wide starts at −3 and right slim at −2, while both left widths start at −1,
            // matching the arm boxes of width 4 or 3.
            float x = right ? slim ? -2f : -3f : -1f;
            int u = right ? 40 : 48;
            int v = right ? 32 : 48;
            // Every face except DOWN, so the sleeve stays open at the bottom where the glove
            // covers the arm.
            Set<Direction> faces = EnumSet.complementOf(EnumSet.of(Direction.DOWN));
            // Texture origin (40, 32) for the right sleeve and (48, 48) for the left on a 64×64
            // skin. The 0.25 growth on each axis sets the sleeve just outside the arm.
            ModelPart.Cube cube = new ModelPart.Cube(u, v, x, -2f, -2f, width,
                    SLEEVE_KEPT_HEIGHT, 4f, 0.25f, 0.25f, 0.25f, false, 64f, 64f, faces);
            SLEEVES[index] = new ModelPart(List.of(cube), Collections.emptyMap());
        }
        return SLEEVES[index];
    }

    private static ModelPart glovePart(boolean right, boolean slim) {
        int index = (right ? 0 : 2) + (slim ? 1 : 0);
        if (CACHE[index] == null) {
            float armWidth = slim ? 3f : 4f;
            // Right wide gives −1, right slim −0.5, left wide 1 and left slim 0.5.
            float centerX = (right ? -1f : 1f) * (slim ? 0.5f : 1f);
            // Wide: (4 + 0.7) / 4.5 ≈ 1.044. Slim: 3.7 / 4.5 ≈ 0.822. scaleZ is always ≈ 1.044.
            float scaleX = (armWidth + EXTRA) / CUBE_SIZE_X;
            float scaleZ = (4f + EXTRA) / CUBE_SIZE_Z;
            BlockbenchQuads.Mapper mapper = new BlockbenchQuads.Mapper() {
                @Override
                public void point(float[] out, int i, float x, float y, float z) {
                    // Center the cube on the arm, scale it to the arm's size and
                    // flip it so the hand ends at HAND_END_Y.
                    out[i] = centerX + (x - CUBE_CENTER_X) * scaleX;
                    // With right wide, model point (11.5, 0, 3.25) maps to (−1 + 2.25 × 1.044 ≈
                    // 1.35, 10.5, 0).
                    out[i + 1] = HAND_END_Y - y;
                    out[i + 2] = (z - CUBE_CENTER_Z) * scaleZ;
                }

                @Override
                public float[] normal(float nx, float ny, float nz) {
                    // y is negated because positions are flipped in y; without it, lighting would
                    // treat faces as facing the wrong way.
                    return new float[]{nx, -ny, nz};
                }
            };
            // Built on first use of each slot, reading the file once per slot. A read failure
            // throws here, in the middle of rendering.
            CACHE[index] = new ModelPart(List.of(new QuadCube(readQuads(mapper))), Collections.emptyMap());
        }
        return CACHE[index];
    }

    private static List<BlockbenchQuads.Quad> readQuads(BlockbenchQuads.Mapper mapper) {
        // A missing resource makes orElseThrow throw. It is caught below together with parse
        // errors and rethrown with the file name.
        try (InputStream in = Minecraft.m_91087_().m_91098_().m_213713_(MODEL_FILE).orElseThrow()
                .m_215507_();
             InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return BlockbenchQuads.parse(JsonParser.parseReader(reader).getAsJsonObject(), mapper);
        } catch (IOException | RuntimeException e) {
            throw new IllegalStateException("Could not read the glove model " + MODEL_FILE, e);
        }
    }
}
