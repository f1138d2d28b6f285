package com.evdemex.enchants;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ItemEnchantments;

/** Keys of the six enchantments, which data/coobenchants/enchantment defines. */
public final class ModEnchantments {
    /**
     * Each key needs a matching enchantment data file, or looking it up through the registry's
     * getOrThrow throws.
     */
    public static final ResourceKey<Enchantment> VEIN_MINER = key("vein_miner");
    public static final ResourceKey<Enchantment> TREE_FELLER = key("tree_feller");
    public static final ResourceKey<Enchantment> FULLBRIGHT = key("fullbright");
    public static final ResourceKey<Enchantment> BREAK_PROTECTION = key("break_protection");
    public static final ResourceKey<Enchantment> MAGNET = key("magnet");
    public static final ResourceKey<Enchantment> FAST_CLIMBING = key("fast_climbing");

    private ModEnchantments() {}

    /** The stack's level of the enchantment, or 0 if it has none. */
    public static int level(ItemStack stack, ResourceKey<Enchantment> key) {
        // Matches holders by key, so no registry lookup is needed.
        ItemEnchantments enchantments = stack.getEnchantments();
        // The first holder whose key matches decides the level.
        for (Holder<Enchantment> holder : enchantments.keySet()) {
            if (holder.is(key)) {
                return enchantments.getLevel(holder);
            }
        }
        // Also the result for a stack with no enchantments, so 0 means absent.
        return 0;
    }

    private static ResourceKey<Enchantment> key(String path) {
        return ResourceKey.create(Registries.ENCHANTMENT, CoobEnchants.id(path));
    }
}
