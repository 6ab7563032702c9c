/*
 * Loads the client with EMF under its short id and one punchy-prefixed mod, without Punchy Moves.
 * It checks that Punchy reads as loaded, the EMF block pose is on and no AnimationIntent reader is
 * registered. It also checks that Punchy's blacklist is read from config files and picked up again
 * later. Each test starts with a fresh third-person player holding the bat.
 */
package poly.rudolphschevalgrandutils.compat;

import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.vertex.PoseStack;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import host.Loader;
import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.common.MinecraftForge;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import punchy.client.state.AttackActionTracker;
import punchymoves.api.client.AnimationIntent;

import poly.rudolphschevalgrandutils.client.render.PunchyGloveLayer;
import poly.rudolphschevalgrandutils.init.ModItems;

/** A punchy-prefixed mod and EMF (by its short id) are loaded, Punchy Moves is not. */
class PunchyWithoutMovesCompatTest {
    static { System.setProperty("host.mods", "emf,punchy_animations"); }

    final Minecraft mc = Minecraft.m_91087_();

    @BeforeEach
    void load() throws Exception {
        Loader.load(Dist.CLIENT);
        mc.f_91066_.cameraType = CameraType.THIRD_PERSON_BACK;
        mc.f_91074_ = new LocalPlayer(new ClientLevel());
        mc.f_91074_.m_21008_(MAIN_HAND, new ItemStack(ModItems.BASEBALL_BAT.get()));
    }

    @Test
    void withoutPunchyMovesTheEmfBlockPoseIsOnAndBatHitsOnlyReachPunchy() {
        assertTrue(ModCompat.punchyLoaded() && ModCompat.emfBlockPose());
        assertFalse(ModCompat.punchyMovesLoaded());
        assertEquals(List.of(), AnimationIntent.READERS);
        LocalPlayer p = mc.f_91074_;
        // Unlike the setup with Punchy Moves, an attack click with the idle bat in third person is
        // not cancelled.
        assertFalse(MinecraftForge.EVENT_BUS.post(new InputEvent.InteractionKeyMappingTriggered(mc.f_91066_.f_92096_, MAIN_HAND)));
        p.m_21205_().m_41682_(p.m_9236_(), p, MAIN_HAND);
        p.m_21011_(MAIN_HAND, true);
        p.m_8119_();
        // The hit reaches the tracker but no hold follows: m_6117_ is still true after the swing
        // tick.
        assertEquals(List.of(MAIN_HAND), AttackActionTracker.RECORDED);
        assertTrue(p.m_6117_());
    }

    @Test
    void punchysBlacklistIsReadFromPunchyFilesByBareKeyAndWildcardAndRecheckedAfterTwoSeconds() throws Exception {
        Path cfg = Files.createTempDirectory("cfg");
        System.setProperty("host.configdir", cfg.toString());
        Files.createDirectory(cfg.resolve("punchy"));
        // The wildcard key goes into notes.toml at the top of the config dir and into
        // punchy/list.txt, and neither listing takes effect.
        for (String f : List.of("notes.toml", "punchy/list.txt")) Files.writeString(cfg.resolve(f), "blacklist = [\"rudolphchevalgrandutil:*\"]");
        LocalPlayer p = mc.f_91074_;
        p.m_21205_().m_41682_(p.m_9236_(), p, MAIN_HAND);
        p.m_21008_(InteractionHand.OFF_HAND, new ItemStack(ModItems.GLOVES.get()));
        assertListed(p, false, false);
        // The ignoredItems key in punchy/moves.json5 does count, but only on a recheck: 1.2 s
        // after writing it still reads as unlisted, and 2.1 s after writing it reads as listed.
        Files.writeString(cfg.resolve("punchy/moves.json5"), "{\"ignoredItems\": \"rudolphchevalgrandutil:*\"}");
        Thread.sleep(1200);
        assertListed(p, false, false);
        Thread.sleep(900);
        assertListed(p, true, true);
    }

    static void assertListed(LocalPlayer p, boolean bat, boolean gloves) {
        PoseStack pose = new PoseStack();
        // Listed means applyForgeHandTransform returns true for the bat and glovesOn returns null
        // for the gloves; unlisted gloves come back as the off-hand stack.
        assertEquals(bat, IClientItemExtensions.of(p.m_21205_()).applyForgeHandTransform(pose, p, HumanoidArm.RIGHT, p.m_21205_(), 0, 0, 0));
        assertEquals(gloves ? null : p.m_21206_(), PunchyGloveLayer.glovesOn(p, HumanoidArm.LEFT));
    }
}
