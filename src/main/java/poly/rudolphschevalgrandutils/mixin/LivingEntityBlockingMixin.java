/*
 * Injects at the head of LivingEntity's blocking check so that, on the client, a player using the
 * baseball bat counts as blocking when ModCompat.emfBlockPose() is true; in every other case the
 * vanilla result stands.
 */
package poly.rudolphschevalgrandutils.mixin;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import poly.rudolphschevalgrandutils.compat.ModCompat;
import poly.rudolphschevalgrandutils.item.BaseballBatItem;

@Mixin(LivingEntity.class)
public abstract class LivingEntityBlockingMixin {

    /**
     * Listing both method names with require = 0 lets whichever one exists match, and a miss is
     * not an error.
     */
    @Inject(method = {"isBlocking", "m_21254_"}, at = @At("HEAD"), cancellable = true,
            remap = false, require = 0)
    private void cgu$batBlockPose(CallbackInfoReturnable<Boolean> cir) {
        LivingEntity self = (LivingEntity) (Object) this;
        // The vanilla result stands unless this is the client side and the entity is a player.
        if (!self.m_9236_().f_46443_ || !(self instanceof Player player)) {
            return;
        }
        if (ModCompat.emfBlockPose() && BaseballBatItem.isSwinging(player)) {
            cir.setReturnValue(true);
        }
    }
}
