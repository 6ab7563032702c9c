/*
 * Exercises the client hand rendering of the bat and gloves: the bat's first-person arm pose,
 * driven by a time-based blend, and the gloves' event handler, which draws arm, sleeve and glove
 * in place of the item. It also covers the sleeve hiding done around a player render. Time comes
 * from the static now, in milliseconds, which Util.f_137440_ is replaced to return scaled by a
 * million.
 */
package poly.rudolphschevalgrandutils.client;

import static org.junit.jupiter.api.Assertions.*;
import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static net.minecraft.world.InteractionHand.OFF_HAND;
import static net.minecraft.world.entity.HumanoidArm.LEFT;
import static net.minecraft.world.entity.HumanoidArm.RIGHT;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import host.Loader;
import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.player.PlayerModelPart;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.common.MinecraftForge;
import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import poly.rudolphschevalgrandutils.init.ModItems;

class HandRenderTest {
    static long now;
    /**
     * Because now is static and survives across tests, starting 1000 ms later keeps each test's
     * first frame more than 120 ms past any earlier frame.
     */
    final long start = now + 1000;
    final Minecraft mc = Minecraft.m_91087_();
    final ClientLevel level = new ClientLevel();
    final LocalPlayer player = new LocalPlayer(level);
    final ItemStack bat = new ItemStack(ModItems.BASEBALL_BAT.get()), gloves = new ItemStack(ModItems.GLOVES.get());
    final List<String> drawn = new ArrayList<>();
    final List<List<Float>> colours = new ArrayList<>();
    final List<Float> armY = new ArrayList<>();
    final PoseStack pose = new PoseStack();

    @BeforeAll
    static void load() throws Exception {
        Loader.load(Dist.CLIENT);
        Util.f_137440_ = () -> now * 1_000_000;
    }

    void use(InteractionHand hand) {
        player.m_21008_(hand, bat);
        bat.m_41682_(level, player, hand);
    }

    /**
     * Moves the clock to start + ms, checks whether the transform reports a pose, and returns the
     * matrix it left behind.
     */
    Matrix4f frame(HumanoidArm arm, long ms, float swing, boolean posed) {
        now = start + ms;
        PoseStack pose = new PoseStack();
        assertEquals(posed, IClientItemExtensions.of(bat).applyForgeHandTransform(pose, player, arm, bat, 0, 0, swing));
        return pose.m_85850_().m_252922_();
    }

    /**
     * Recovers the blend fraction from the Y translation, which runs from -0.52 unposed to -0.44
     * at full pose, so (-0.44 + 0.52) / 0.08 = 1.
     */
    static float blend(Matrix4f m) {
        return (m.m31() + 0.52f) / 0.08f;
    }

    static float rad(double degrees) {
        return (float) Math.toRadians(degrees);
    }

    @Test
    void usingTheBatBlendsItsArmIntoTheBatPoseOver180Ms() {
        use(MAIN_HAND);
        assertEquals(0, blend(frame(RIGHT, 0, 0, true)), 1e-4);
        assertEquals(0.5, blend(frame(RIGHT, 90, 0, true)), 1e-4);
        Matrix4f full = new Matrix4f().translate(0.56f - 0.14142136f, -0.44f, -0.72f + 0.14142136f).rotateX(rad(-102.25)).rotateY(rad(13.365)).rotateZ(rad(78.05));
        assertTrue(full.equals(frame(RIGHT, 180, 0, true), 1e-5f));
    }

    @Test
    void noBatPoseUnlessTheArmsHandIsUsingIt() {
        player.m_21008_(MAIN_HAND, bat);
        assertTrue(frame(RIGHT, 0, 0, false).equals(new Matrix4f(), 0));
        use(OFF_HAND);
        frame(RIGHT, 10, 0, false);
        use(MAIN_HAND);
        frame(LEFT, 20, 0, false);
    }

    @Test
    void aGapOver120MsRestartsTheBlend() {
        use(MAIN_HAND);
        frame(RIGHT, 0, 0, true);
        assertEquals(0.5, blend(frame(RIGHT, 90, 0, true)), 1e-4);
        assertEquals(1, blend(frame(RIGHT, 210, 0, true)), 1e-4);
        assertEquals(0, blend(frame(RIGHT, 331, 0, true)), 1e-4);
    }

    @Test
    void theLeftArmIsMirroredAndASwingKicksTheBat() {
        use(MAIN_HAND);
        frame(RIGHT, 0, 0, true);
        frame(RIGHT, 90, 0, true);
        Matrix4f right = frame(RIGHT, 180, 0, true), kicked = frame(RIGHT, 190, 0.5f, true);
        // A swing of 0.5 adds a 55° Y turn, a -28° X turn and a small offset to the full pose, and
        // the left arm's kicked pose is that matrix mirrored on X from both sides.
        assertTrue(right.rotateY(rad(55)).rotateX(rad(-28)).translate(-0.12f, 0, -0.1f).equals(kicked, 1e-5f));
        use(OFF_HAND);
        frame(LEFT, 300, 0, true);
        frame(LEFT, 390, 0, true);
        Matrix4f mirror = new Matrix4f().scale(-1, 1, 1);
        assertTrue(new Matrix4f(mirror).mul(kicked).mul(mirror).equals(frame(LEFT, 490, 0.5f, true), 1e-5f));
    }

    /**
     * Posts a hand event with a buffer source that records each requested render type and, for
     * every vertex, its colour and its Y in the arm's frame in pixels. That Y comes from inverting
     * the pose as it stood when the buffer was requested, and the method returns whether the event
     * was cancelled.
     */
    boolean hand(InteractionHand hand, ItemStack stack) {
        mc.f_91074_ = player;
        return MinecraftForge.EVENT_BUS.post(new RenderHandEvent(hand, pose, t -> {
            drawn.add(t.name());
            Matrix4f toArm = new Matrix4f(pose.m_85850_().m_252922_()).invert();
            return (x, y, z, r, g, b, a, u, v, o, l, nx, ny, nz) -> {
                colours.add(List.of(r, g, b));
                armY.add(toArm.transformPosition(x, y, z, new Vector3f()).y * 16);
            };
        }, 0, 0, 0, stack));
    }

    @Test
    void heldGlovesDrawTheArmTheSleeveAndTheDyedGloveOverTheHandEndInsteadOfTheItem() {
        gloves.m_41698_("display").m_128405_("color", 0x336699);
        assertTrue(hand(MAIN_HAND, gloves));
        assertEquals(List.of("entity_solid", "entity_translucent", "entity_cutout_no_cull"), drawn);
        // All 24 vertices written carry the dye split into channels, 0x33 / 255 and so on, and
        // they span 4 to 10.5 pixels along the arm.
        assertEquals(Collections.nCopies(24, List.of(0x33 / 255f, 0x66 / 255f, 0x99 / 255f)), colours);
        assertEquals(4, Collections.min(armY), 1e-4);
        assertEquals(10.5, Collections.max(armY), 1e-4);
    }

    @Test
    void theGloveHandDrawsNoHiddenSleeveNothingForAnInvisiblePlayerAndLeavesOtherItems() {
        player.shownParts.clear();
        assertTrue(hand(OFF_HAND, gloves));
        assertEquals(List.of("entity_solid", "entity_cutout_no_cull"), drawn);
        drawn.clear();
        assertFalse(hand(MAIN_HAND, bat));
        player.invisible = true;
        assertTrue(hand(MAIN_HAND, gloves));
        assertEquals(List.of(), drawn);
    }

    PlayerModel<?> render(boolean post) {
        PlayerRenderer renderer = (PlayerRenderer) (Object) mc.m_91290_().m_114382_(player);
        MinecraftForge.EVENT_BUS.post(post ? new RenderLivingEvent.Post<>(player, renderer) : new RenderLivingEvent.Pre<>(player, renderer));
        return renderer.m_7200_();
    }

    /**
     * The first entry follows the right sleeve and the second the left, as the last test shows.
     */
    static List<Boolean> sleeves(PlayerModel<?> model) {
        return List.of(model.f_103375_.f_104207_, model.f_103374_.f_104207_);
    }

    @Test
    void sleevesOfArmsHoldingGlovesAreHiddenWhileAPlayerRendersAndRestoredAfter() {
        player.m_21008_(MAIN_HAND, gloves);
        player.m_21008_(OFF_HAND, gloves);
        assertEquals(List.of(false, false), sleeves(render(false)));
        assertEquals(List.of(true, true), sleeves(render(true)));
    }

    /**
     * With the main arm on the left, Pre hides the left sleeve for the gloves while the right one
     * stays hidden by the skin settings, and Post restores each from those settings, so only the
     * left sleeve returns.
     */
    @Test
    void theMainHandsSleeveFollowsTheMainArmAndPostRestoresTheSkinSettings() {
        player.mainArm = LEFT;
        player.m_21008_(MAIN_HAND, gloves);
        player.shownParts.remove(PlayerModelPart.RIGHT_SLEEVE);
        render(true);
        assertEquals(List.of(false, false), sleeves(render(false)));
        assertEquals(List.of(false, true), sleeves(render(true)));
    }
}
