package com.evdemex.enchants.mixin;

import com.evdemex.enchants.durability.BreakProtection;

import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(ItemStack.class)
public abstract class ItemStackMixin {
    /** Keeps enchanted items at their reserved last durability point instead of breaking them. */
    @ModifyVariable(method = "applyDamage", at = @At("HEAD"), argsOnly = true)
    private int coobenchants$reserveLastDurabilityPoint(int newDamageValue) {
        // Unenchanted stacks get the original value back, leaving vanilla breaking behaviour
        // intact.
        return BreakProtection.clampDamage((ItemStack) (Object) this, newDamageValue);
    }
}
