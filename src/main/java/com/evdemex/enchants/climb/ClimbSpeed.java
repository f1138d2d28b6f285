package com.evdemex.enchants.climb;

import com.evdemex.enchants.ModEnchantments;
import com.evdemex.enchants.config.ConfigManager;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;

public final class ClimbSpeed {
    /** Vanilla cap on climbing descent speed, in blocks per tick. */
    public static final double VANILLA_DESCENT_LIMIT = 0.15;

    private ClimbSpeed() {}

    /** The speed multiplier for an entity, from Fast Climbing boots. Returns 1.0 if not wearing them. */
    public static double multiplierFor(LivingEntity entity) {
        int level = ModEnchantments.level(entity.getItemBySlot(EquipmentSlot.FEET), ModEnchantments.FAST_CLIMBING);
        // Level only gates the effect; every enchantment level gets the same configured
        // multiplier.
        return level > 0 ? ConfigManager.get().climbSpeedMultiplier : 1.0;
    }

    /**
     * The descent speed cap for an entity on a ladder, scaled by Fast Climbing boots. At the default
     * multiplier of 4 this is 0.6 blocks/tick.
     */
    public static double descentLimitFor(LivingEntity entity) {
        // Example: 0.15 * 4.0 = 0.6 blocks per tick; without the boots the multiplier is 1.0 and
        // the vanilla cap stays.
        return VANILLA_DESCENT_LIMIT * multiplierFor(entity);
    }
}
