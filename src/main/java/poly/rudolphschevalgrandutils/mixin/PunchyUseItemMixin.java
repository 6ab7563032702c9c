package poly.rudolphschevalgrandutils.mixin;

import net.minecraft.client.Minecraft;
import net.minecraft.world.InteractionHand;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import poly.rudolphschevalgrandutils.compat.ModCompat;
import poly.rudolphschevalgrandutils.item.BaseballBatItem;

/**
 * Makes {@code shouldAbortEquipForHand(client, hand)} return {@code true} when the local player's
 * hand holds a Baseball Bat that Punchy animates. Targets are string-referenced so we compile
 * without Punchy on the classpath.
 */
@Mixin(targets = "punchy.client.state.UseItemStateMachine", remap = false)
public abstract class PunchyUseItemMixin {

    /**
     * With require = 0, a missing target method is skipped without an error.
     */
    @Inject(method = "shouldAbortEquipForHand", at = @At("HEAD"), cancellable = true, remap = false, require = 0)
    private void cgu$batBlockAbortsEquip(Minecraft client, InteractionHand hand, CallbackInfoReturnable<Boolean> cir) {
        // Returning here leaves Punchy's original answer in place.
        if (client == null || client.f_91074_ == null || hand == null) {
            return;
        }
        // Abort the equip only for a bat that Punchy animates; other items are left alone.
        if (client.f_91074_.m_21120_(hand).m_41720_() instanceof BaseballBatItem && ModCompat.punchyAnimatesBat()) {
            // This mixin only ever forces true; for other items Punchy's own logic decides.
            cir.setReturnValue(true);
        }
    }
}
