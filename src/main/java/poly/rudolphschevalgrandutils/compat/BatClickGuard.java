package poly.rudolphschevalgrandutils.compat;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import poly.rudolphschevalgrandutils.item.BaseballBatItem;

/**
 * Client-side guard that cancels main-hand attack clicks while the bat is held
 * and not in use, when Punchy Moves is loaded.
 */
@Mod.EventBusSubscriber(
        modid = "rudolphchevalgrandutil",
        bus = Mod.EventBusSubscriber.Bus.FORGE,
        value = Dist.CLIENT)
public final class BatClickGuard {

    private BatClickGuard() {}

    @SubscribeEvent
    public static void onClick(InputEvent.InteractionKeyMappingTriggered event) {
        // Only main-hand attack clicks are guarded; use-item and off-hand clicks always pass
        // through.
        if (!event.isAttack() || event.getHand() != InteractionHand.MAIN_HAND) {
            return;
        }
        if (!ModCompat.punchyMovesLoaded()) {
            // Only guard the click when Punchy Moves is present.
            return;
        }
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        // Without a local player there is no held item to check, so the click passes.
        if (player == null) {
            return;
        }
        if (ModCompat.yieldToPunchy() && Minecraft.m_91087_().f_91066_.m_92176_().m_90612_()) {
            // In first person with Punchy loaded, the click is left to Punchy.
            return;
        }
        // A held bat blocks attacks only while it is not in use; once use has started, the click
        // goes through.
        if (player.m_21205_().m_41720_() instanceof BaseballBatItem && !player.m_6117_()) {
            // Cancel the attack without swinging the arm.
            event.setCanceled(true);
            event.setSwingHand(false);
        }
    }
}
