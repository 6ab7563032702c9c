/*
 * Loads the client with Punchy Moves and three other punchy-prefixed ids, none of them plain
 * punchy. It checks that Punchy and EMF both read as not loaded. It also checks that a
 * third-person bat swing records nothing in AttackActionTracker and leaves m_6117_ false.
 */
package poly.rudolphschevalgrandutils.compat;

import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static org.junit.jupiter.api.Assertions.*;

import host.Loader;
import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import org.junit.jupiter.api.Test;
import punchy.client.state.AttackActionTracker;

import poly.rudolphschevalgrandutils.init.ModItems;

/** Punchy Moves and punchy-prefixed mods that are not Punchy are loaded. */
class PunchyMovesAloneCompatTest {
    static { System.setProperty("host.mods", "punchy_moves,punchy_expressions,punchyfix,punchy_compat"); }

    @Test
    void punchysKinAreNotPunchySoABatHitOnlyHoldsTheUse() throws Exception {
        // The mod list comes from the host.mods property, which the static initializer sets before
        // this test runs.
        Loader.load(Dist.CLIENT);
        assertFalse(ModCompat.punchyLoaded() || ModCompat.emfLoaded());
        Minecraft.m_91087_().f_91066_.cameraType = CameraType.THIRD_PERSON_BACK;
        LocalPlayer p = Minecraft.m_91087_().f_91074_ = new LocalPlayer(new ClientLevel());
        p.m_21008_(MAIN_HAND, new ItemStack(ModItems.BASEBALL_BAT.get()));
        p.m_21205_().m_41682_(p.m_9236_(), p, MAIN_HAND);
        p.m_21011_(MAIN_HAND, true);
        p.m_8119_();
        assertFalse(p.m_6117_());
        assertEquals(0, AttackActionTracker.RECORDED.size());
    }
}
