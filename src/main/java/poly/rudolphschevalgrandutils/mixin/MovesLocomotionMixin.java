package poly.rudolphschevalgrandutils.mixin;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import poly.rudolphschevalgrandutils.compat.BatHitSignal;

/**
 * Punchy-Moves compat: bat hits are forced to look like a primary ground swing.
 */
@Pseudo
@Mixin(targets = "punchymoves.client.animation.LocomotionController", remap = false)
public abstract class MovesLocomotionMixin {

    /**
     * primarySwingStarted is forced to return true for a fresh local swing while BatHitSignal is
     * active.
     */
    @Inject(method = "primarySwingStarted", at = @At("RETURN"), cancellable = true,
            remap = false, require = 0)
    private static void cgu$batHitSwing(boolean local, boolean attackDown, boolean previousAttackDown,
            boolean swinging, boolean previousSwinging, int swingTime, int previousSwingTime,
            CallbackInfoReturnable<Boolean> cir) {
        // Only a local, currently swinging call that returned false can be changed.
        if (!local || cir.getReturnValue() || !swinging) {
            return;
        }
        // A swing is fresh if it was not swinging before or its swingTime dropped, e.g. from 5 to
        // 1 when a new swing restarts.
        if ((!previousSwinging || swingTime < previousSwingTime) && BatHitSignal.active()) {
            cir.setReturnValue(true);
        }
    }
}
