package com.evdemex.enchants.durability;

import com.evdemex.enchants.ModEnchantments;

import net.minecraft.world.item.ItemStack;

/**
 * Break Protection keeps an item at 1 durability instead of letting it break, and blocks
 * attacking and using items once they are down to that last point. This class handles the
 * durability cap and the blocked-interaction rule.
 */
public final class BreakProtection {
    /**
     * Remaining durability never drops below this many points on a protected item.
     */
    private static final int RESERVED_DURABILITY = 1;

    private BreakProtection() {}

    /** True if the stack carries Break Protection. */
    public static boolean isProtected(ItemStack stack) {
        // Undamageable stacks have no durability to reserve, so they never count as protected.
        return stack.isDamageableItem()
                && ModEnchantments.level(stack, ModEnchantments.BREAK_PROTECTION) > 0;
    }

    /** True if the stack is enchanted and down to its reserved last durability point. */
    public static boolean isExhausted(ItemStack stack) {
        // Uses "at most" so a stack already at or below the reserve also counts as exhausted.
        return isProtected(stack)
                && stack.getMaxDamage() - stack.getDamageValue() <= RESERVED_DURABILITY;
    }

    /** Caps the new damage value so an enchanted item always keeps its reserved durability point. */
    public static int clampDamage(ItemStack stack, int newDamageValue) {
        if (!isProtected(stack)) {
            return newDamageValue;
        }
        // Example: max damage 250 caps damage at 249, leaving one point; lower damage values pass
        // through unchanged.
        return Math.min(newDamageValue, stack.getMaxDamage() - RESERVED_DURABILITY);
    }
}
