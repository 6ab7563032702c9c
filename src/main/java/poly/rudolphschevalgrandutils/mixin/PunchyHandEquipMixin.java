package poly.rudolphschevalgrandutils.mixin;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import poly.rudolphschevalgrandutils.compat.ModCompat;
import poly.rudolphschevalgrandutils.item.BaseballBatItem;

/**
 * Keeps Punchy's hand-equip state machine from re-starting equip animations for the baseball bat
 * while Punchy is animating it. Targets are string-referenced so we compile without Punchy on the
 * classpath.
 */
@Mixin(targets = "punchy.client.state.HandEquipStateMachine", remap = false)
public abstract class PunchyHandEquipMixin {

    /**
     * Mixin binds this to Punchy's instance method; the body here never runs once applied.
     */
    @Shadow(remap = false)
    private void resetToCurrent(LocalPlayer player) {
        throw new AssertionError();
    }

    /**
     * When the hand holds a bat that Punchy animates, snaps Punchy back to its current state and
     * reports the equip as aborted.
     */
    @Inject(method = "abortEquipForActionInternal", at = @At("HEAD"), cancellable = true, remap = false, require = 0)
    private void cgu$batBlockEndsEquip(LocalPlayer player,
                                       InteractionHand hand, CallbackInfoReturnable<Boolean> cir) {
        // Returning without setting a value lets Punchy's own logic run unchanged.
        if (player == null || hand == null) return;
        Item heldInHand = player.m_21120_(hand).m_41720_();
        // Only while Punchy actually animates the bat.
        if (heldInHand instanceof BaseballBatItem && ModCompat.punchyAnimatesBat()) {
            resetToCurrent(player);
            // Setting a return value at HEAD ends the method, so Punchy's abort logic never runs
            // for this call.
            cir.setReturnValue(true);
        }
    }

    /**
     * When both held items changed while the use key is held and either of them is a bat that
     * Punchy animates, resets Punchy to its current state and skips this idle tick.
     */
    @Inject(method = "handleIdle", at = @At("HEAD"), cancellable = true, remap = false, require = 0)
    private void cgu$batSwappedWhileHoldingUse(Minecraft client, LocalPlayer player,
                                               ItemStack currentMain, ItemStack currentOff,
                                               boolean hadMainChanged, boolean hadOffChanged, CallbackInfo ci) {
        if (client == null || player == null) return;
        // A change in only one hand falls through to Punchy's normal handling.
        if (!(hadMainChanged && hadOffChanged)) return;
        boolean batInvolved = currentMain.m_41720_() instanceof BaseballBatItem
                || currentOff.m_41720_() instanceof BaseballBatItem;
        if (!batInvolved) return;
        // Each guard returns without cancelling, so handleIdle runs normally unless every
        // condition holds.
        if (!client.f_91066_.f_92095_.m_90857_()) return;
        if (!ModCompat.punchyAnimatesBat()) return;
        // Reset Punchy to its current state so it doesn't diff and re-start an equip.
        resetToCurrent(player);
        // Cancelling skips Punchy's whole idle step for this tick.
        ci.cancel();
    }
}
