/*
 * Loads the client with Punchy, Punchy Moves and EMF, plus a temporary config directory whose
 * punchy-client.toml blacklists the bat. It then checks how the bat and gloves share attack
 * clicks, use holds and arm poses with Punchy. Helpers give a fresh player the bat in use, swing
 * it for one tick and post key events on the Forge bus. They also call two mixin handlers by
 * reflection with hand-made callbacks. The Minecraft singleton, AttackActionTracker.RECORDED and
 * two client config flags outlive each test, so load resets them first.
 */
package poly.rudolphschevalgrandutils.compat;

import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static net.minecraft.world.InteractionHand.OFF_HAND;
import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.vertex.PoseStack;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

import host.Loader;
import net.minecraft.client.CameraType;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.registries.RegistryObject;
import org.joml.Matrix4f;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;
import punchy.client.state.AttackActionTracker;
import punchymoves.api.client.AnimationIntent;

import poly.rudolphschevalgrandutils.client.render.PunchyGloveLayer;
import poly.rudolphschevalgrandutils.config.ChevalClientConfig;
import poly.rudolphschevalgrandutils.init.ModItems;
import poly.rudolphschevalgrandutils.mixin.MovesLocomotionMixin;
import poly.rudolphschevalgrandutils.mixin.PunchyArmRendererMixin;

/** Punchy, Punchy Moves and EMF are loaded; Punchy's config blacklists the bat. */
class PunchyMovesCompatTest {
    static {
        // Set in the static initializer, so the mod list and config directory are in place before
        // any instance field touches Minecraft.
        System.setProperty("host.mods", "punchy,punchy_moves,entity_model_features");
        try {
            Path cfg = Files.createTempDirectory("cfg");
            // Only the bat's id is listed, so the gloves stay with Punchy while the bat keeps its
            // own pose.
            Files.writeString(cfg.resolve("punchy-client.toml"), "blacklist = [\"rudolphchevalgrandutil:baseball_bat\"]\n");
            System.setProperty("host.configdir", cfg.toString());
        } catch (Exception e) { throw new ExceptionInInitializerError(e); }
    }

    final Minecraft mc = Minecraft.m_91087_();
    final ClientLevel level = new ClientLevel();
    final KeyMapping attack = mc.f_91066_.f_92096_, use = mc.f_91066_.f_92095_;
    final List<InteractionHand> recorded = AttackActionTracker.RECORDED;

    @BeforeEach
    void load() throws Exception {
        Loader.load(Dist.CLIENT);
        // Some tests turn these flags off or switch to first person, so every test starts with
        // both flags true and the camera in third person.
        ChevalClientConfig.YIELD_TO_PUNCHY.set(true);
        ChevalClientConfig.PUNCHY_ANIMATES_GLOVES.set(true);
        mc.f_91066_.cameraType = CameraType.THIRD_PERSON_BACK;
        recorded.clear();
    }

    static ItemStack stack(RegistryObject<Item> item) { return new ItemStack(item.get()); }

    <P extends Player> P batter(P p) {
        p.m_21008_(MAIN_HAND, stack(ModItems.BASEBALL_BAT));
        p.m_21205_().m_41682_(level, p, MAIN_HAND);
        return p;
    }

    /**
     * Each call makes a new LocalPlayer and stores it as mc's player, so per-player state such as
     * the tick count starts over; a later test relies on this.
     */
    LocalPlayer local() { return mc.f_91074_ = new LocalPlayer(level); }

    /**
     * One m_21011_ on the main hand, then one m_8119_, so a swing already counts as one tick in
     * the totals below.
     */
    static void swing(Player p) { p.m_21011_(MAIN_HAND, true); p.m_8119_(); }

    static void ticks(Player p, int n) { for (int i = 0; i < n; i++) p.m_8119_(); }

    boolean click(KeyMapping key, InteractionHand hand) {
        InputEvent.InteractionKeyMappingTriggered e = new InputEvent.InteractionKeyMappingTriggered(key, hand);
        boolean cancelled = MinecraftForge.EVENT_BUS.post(e);
        // Every click also asserts that a cancelled event does not swing the hand and that a
        // passed one does.
        assertEquals(!cancelled, e.shouldSwingHand());
        return cancelled;
    }

    static Object mixin(Class<?> c, String name, Object... args) throws Exception {
        // Takes the first declared method with that name, so overloads are not told apart, and
        // invokes it with a null receiver. The args must match its parameters in count and boxed
        // type.
        Method m = Arrays.stream(c.getDeclaredMethods()).filter(x -> x.getName().equals(name)).findFirst().get();
        m.setAccessible(true);
        return m.invoke(null, args);
    }

    static boolean swingStarted(boolean local, boolean swinging, boolean before, int time, int timeBefore) throws Exception {
        CallbackInfoReturnable<Boolean> cir = new CallbackInfoReturnable<>("primarySwingStarted", true, Boolean.FALSE);
        mixin(MovesLocomotionMixin.class, "cgu$batHitSwing", local, false, false, swinging, before, time, timeBefore, cir);
        return cir.getReturnValue();
    }

    static boolean heldGloveHidden(LocalPlayer p, HumanoidArm arm) throws Exception {
        CallbackInfo ci = new CallbackInfo("renderItemInHand", true);
        mixin(PunchyArmRendererMixin.class, "cgu$noHeldGlove", null, null, p, arm, null, null, 0, null, null, null, null, 0f, ci);
        return ci.isCancelled();
    }

    @Test
    void loadingDetectsPunchyPunchyMovesAndEmfWithoutTheEmfBlockPose() {
        assertTrue(ModCompat.punchyLoaded() && ModCompat.punchyMovesLoaded() && ModCompat.emfLoaded());
        // With Punchy Moves present the EMF block pose is off; the setup without Punchy Moves
        // shows it on.
        assertFalse(ModCompat.emfBlockPose());
    }

    @Test
    void theBlacklistedBatKeepsItsOwnPoseWhilePunchyStillDrawsTheGloves() {
        LocalPlayer p = batter(local());
        p.m_21008_(OFF_HAND, stack(ModItems.GLOVES));
        PoseStack pose = new PoseStack();
        // A true result and a non-identity matrix show that the blacklisted bat still applies its
        // own hand transform.
        assertTrue(IClientItemExtensions.of(p.m_21205_()).applyForgeHandTransform(pose, p, HumanoidArm.RIGHT, p.m_21205_(), 0, 0, 0));
        assertNotEquals(new Matrix4f(), pose.m_85850_().m_252922_());
        assertSame(p.m_21206_(), PunchyGloveLayer.glovesOn(p, HumanoidArm.LEFT));
        assertFalse(ModCompat.punchyAnimatesBat());
        assertTrue(ModCompat.punchyDrawsGloves());
    }

    @Test
    void anAttackClickWithTheIdleBatIsCancelledWithoutASwing() {
        // The bat is held but m_41682_ is never called on it, so the attack click is cancelled.
        local().m_21008_(MAIN_HAND, stack(ModItems.BASEBALL_BAT));
        assertTrue(click(attack, MAIN_HAND));
    }

    @Test
    void attackClicksPassWithTheBatInUseOffHandUseKeyOtherItemNoPlayerOrPunchyInFirstPerson() {
        LocalPlayer p = batter(local());
        assertFalse(click(attack, MAIN_HAND));
        // After m_5810_ the bat is idle. An off-hand attack, the use key and a first-person attack
        // with yielding on all pass, but the same first-person attack is cancelled once yielding
        // is off.
        p.m_5810_();
        assertFalse(click(attack, OFF_HAND));
        assertFalse(click(use, MAIN_HAND));
        mc.f_91066_.cameraType = CameraType.FIRST_PERSON;
        assertFalse(click(attack, MAIN_HAND));
        ChevalClientConfig.YIELD_TO_PUNCHY.set(false);
        assertTrue(click(attack, MAIN_HAND));
        p.m_21008_(MAIN_HAND, stack(ModItems.GLOVES));
        assertFalse(click(attack, MAIN_HAND));
        mc.f_91074_ = null;
        assertFalse(click(attack, MAIN_HAND));
    }

    @Test
    void aBatHitTellsPunchyAndHoldsTheUseUntilRemotePlayersResume() {
        LocalPlayer p = batter(local());
        AbstractClientPlayer r = batter(new AbstractClientPlayer(level));
        swing(p);
        swing(r);
        assertEquals(List.of(MAIN_HAND), recorded);
        // Only the local hit is recorded, neither player reports m_6117_, and the use click stays
        // cancelled while the hold lasts.
        assertFalse(p.m_6117_() || r.m_6117_());
        assertTrue(click(use, MAIN_HAND));
        // The swing tick plus 15 more ends the hold. After that the use click passes again and
        // only the remote player reports m_6117_ once more.
        ticks(p, 15);
        ticks(r, 15);
        assertFalse(click(use, MAIN_HAND));
        assertFalse(p.m_6117_());
        assertTrue(r.m_6117_());
    }

    @Test
    void theHoldIsNotExtendedBySwingsEndsAfterFifteenTicksAndSparesTheFirstPersonPlayer() {
        LocalPlayer p = batter(local());
        // Ticks from the first swing: 1 for it, 5, 1 for the second swing and 7 make 14, and use
        // is still blocked. Two more make 16 and it passes, so the swing during the hold did not
        // restart it.
        swing(p);
        ticks(p, 5);
        p.m_21205_().m_41682_(level, p, MAIN_HAND);
        swing(p);
        assertTrue(p.m_6117_());
        ticks(p, 7);
        assertTrue(click(use, MAIN_HAND));
        ticks(p, 2);
        assertFalse(click(use, MAIN_HAND));
        // In first person the swing leaves m_6117_ true and the use click passes, so no hold
        // starts.
        mc.f_91066_.cameraType = CameraType.FIRST_PERSON;
        LocalPlayer q = batter(local());
        swing(q);
        assertTrue(q.m_6117_());
        assertFalse(click(use, MAIN_HAND));
    }

    @Test
    void onlyNewSwingsWithTheBatInUseAreHitsAndPunchyHearsThemOnlyWhenYieldedTo() {
        mc.f_91066_.cameraType = CameraType.FIRST_PERSON;
        LocalPlayer p = batter(local());
        // Three ticks after a first-person hit, a second swing with the bat still in use counts as
        // a new hit.
        swing(p);
        ticks(p, 3);
        assertEquals(1, recorded.size());
        swing(p);
        assertEquals(2, recorded.size());
        LocalPlayer q = batter(local());
        // A fresh player that is already mid-swing at swing time 2 counts as a hit on its first
        // tick.
        q.f_20911_ = true; // first seen mid-swing
        q.f_20913_ = 2;
        q.m_8119_();
        assertEquals(3, recorded.size());
        // Neither a swing with an idle bat nor a swing after YIELD_TO_PUNCHY is set false gets
        // recorded, so the count stays at 3.
        local().m_21008_(MAIN_HAND, stack(ModItems.BASEBALL_BAT));
        swing(mc.f_91074_);
        ChevalClientConfig.YIELD_TO_PUNCHY.set(false);
        swing(batter(local()));
        assertEquals(3, recorded.size());
    }

    @Test
    void punchyMovesReadsASpecialActionWhileABatOrBallIsInUse() {
        PunchyMovesBridge.init();
        assertEquals(1, AnimationIntent.READERS.size());
        Function<AbstractClientPlayer, ?> intent = AnimationIntent.READERS.get(0);
        AbstractClientPlayer r = new AbstractClientPlayer(level);
        r.m_21008_(MAIN_HAND, stack(ModItems.BASEBALL_BAT));
        // The single registered reader gives UNSPECIFIED for an idle bat and SPECIAL_ACTION once
        // the bat is used. It still gives SPECIAL_ACTION after a red ball is used in the off hand,
        // and returns to UNSPECIFIED after gloves and m_6672_ on that hand.
        assertEquals(AnimationIntent.Kind.UNSPECIFIED, intent.apply(r));
        r.m_21205_().m_41682_(level, r, MAIN_HAND);
        assertEquals(AnimationIntent.Kind.SPECIAL_ACTION, intent.apply(r));
        r.m_21008_(OFF_HAND, stack(ModItems.RED_BALL));
        r.m_21206_().m_41682_(level, r, OFF_HAND);
        assertEquals(AnimationIntent.Kind.SPECIAL_ACTION, intent.apply(r));
        r.m_21008_(OFF_HAND, stack(ModItems.GLOVES));
        r.m_6672_(OFF_HAND);
        assertEquals(AnimationIntent.Kind.UNSPECIFIED, intent.apply(r));
    }

    @Test
    void aLocalBatHitMakesPunchyMovesSeeAPrimarySwingAndHidesHeldGlovesOnPunchysArm() throws Exception {
        LocalPlayer p = batter(local());
        p.f_19797_ = 1000; // past the windows of earlier hits
        assertFalse(swingStarted(true, true, false, 0, 0));
        swing(p);
        assertTrue(swingStarted(true, true, false, 0, 0));
        p.m_21008_(OFF_HAND, stack(ModItems.GLOVES));
        // With the bat on the right and gloves in the off hand, only the left arm's held glove is
        // hidden.
        assertTrue(heldGloveHidden(p, HumanoidArm.LEFT));
        assertFalse(heldGloveHidden(p, HumanoidArm.RIGHT));
        local(); // respawned: the tick count starts again
        assertFalse(swingStarted(true, true, false, 0, 0));
    }

    @Test
    void theSwingIsForcedOnlyForANewLocalSwingWithinSixteenTicksAndGlovesOnlyWhenPunchyAnimatesThem() throws Exception {
        LocalPlayer p = batter(local());
        swing(p);
        // After a local hit, the swing is refused when local or swinging is false. With before
        // true, time 3 after timeBefore 2 is refused, while 1 after 5, a restarted swing, is
        // forced.
        assertFalse(swingStarted(false, true, false, 0, 0));
        assertFalse(swingStarted(true, false, false, 0, 0));
        assertFalse(swingStarted(true, true, true, 3, 2));
        assertTrue(swingStarted(true, true, true, 1, 5));
        // Counting the swing tick, 15 ticks after the hit still force the swing and the 16th tick
        // does not.
        ticks(p, 14);
        assertTrue(swingStarted(true, true, false, 0, 0));
        p.m_8119_();
        assertFalse(swingStarted(true, true, false, 0, 0));
        AbstractClientPlayer r = batter(new AbstractClientPlayer(level));
        ticks(r, 5);
        swing(r);
        assertFalse(swingStarted(true, true, false, 0, 0));
        // Gloves in the main hand hide the right arm's held glove, but no longer once
        // PUNCHY_ANIMATES_GLOVES is false.
        p.m_21008_(MAIN_HAND, stack(ModItems.GLOVES));
        assertTrue(heldGloveHidden(p, HumanoidArm.RIGHT));
        ChevalClientConfig.PUNCHY_ANIMATES_GLOVES.set(false);
        assertFalse(heldGloveHidden(p, HumanoidArm.RIGHT));
    }
}
