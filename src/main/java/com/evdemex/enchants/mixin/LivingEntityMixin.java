package com.evdemex.enchants.mixin;

import com.evdemex.enchants.climb.ClimbSpeed;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Speeds up climbing for entities wearing Fast Climbing boots. Vanilla caps climbing descent at
 * 0.15 blocks/tick. Two hooks:
 *
 * <ul>
 *   <li>{@code handleOnClimbable} - caps the descent speed, scaled by the multiplier.</li>
 *   <li>{@code handleRelativeFrictionAndCalculateMovement} - multiplies upward climbing speed.</li>
 * </ul>
 */
@Mixin(LivingEntity.class)
public abstract class LivingEntityMixin {
    @Shadow
    public abstract boolean onClimbable();

    @Shadow
    protected boolean jumping;

    /**
     * Runs after vanilla has already clamped descent, and replaces only the vertical part of that
     * result.
     */
    @Inject(method = "handleOnClimbable", at = @At("RETURN"), cancellable = true)
    private void coobenchants$climbDownFaster(Vec3 movement, CallbackInfoReturnable<Vec3> cir) {
        LivingEntity self = (LivingEntity) (Object) this;
        double multiplier = ClimbSpeed.multiplierFor(self);
        // A multiplier of 1.0 or less disables both hooks, so the config can turn the effect off.
        if (multiplier <= 1.0 || !onClimbable()) {
            return;
        }
        Vec3 clamped = cir.getReturnValue();
        // Only adjust descent; leave upward or stopped movement alone.
        if (movement.y >= 0 || clamped.y >= 0) {
            return;
        }
        double limit = ClimbSpeed.descentLimitFor(self);
        // Uses the requested speed up to the scaled cap: falling at 0.8 with a cap of 0.6 gives
        // -0.6.
        double y = Math.max(movement.y, -limit);
        cir.setReturnValue(new Vec3(clamped.x, y, clamped.z));
    }

    /**
     * Scales the movement returned after friction, so horizontal speed is left as vanilla computed
     * it.
     */
    @Inject(method = "handleRelativeFrictionAndCalculateMovement", at = @At("RETURN"), cancellable = true)
    private void coobenchants$climbUpFaster(Vec3 input, float friction, CallbackInfoReturnable<Vec3> cir) {
        LivingEntity self = (LivingEntity) (Object) this;
        double multiplier = ClimbSpeed.multiplierFor(self);
        if (multiplier <= 1.0 || !onClimbable()) {
            return;
        }
        Vec3 result = cir.getReturnValue();
        // Only scale the climb speed vanilla sets anew while pushing into the climbable or jumping.
        if (result.y <= 0 || !(self.horizontalCollision || jumping)) {
            return;
        }
        cir.setReturnValue(new Vec3(result.x, result.y * multiplier, result.z));
    }
}
