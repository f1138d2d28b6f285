/*
 * Pulls dropped item entities toward a server player whose chest slot carries the Magnet
 * enchantment. tick works only when the player's tickCount is a multiple of four, and not for
 * spectators or dead players. It collects pickup-ready items in a box around the player. It then
 * sets each item's velocity toward the player's mid-height, skipping items already within one
 * block. The radius grows linearly with the level, from config values.
 */
package com.evdemex.enchants.magnet;

import com.evdemex.enchants.ModEnchantments;
import com.evdemex.enchants.config.ConfigManager;
import com.evdemex.enchants.config.ModConfig;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public final class MagnetHandler {
    private static final int INTERVAL_TICKS = 4;
    private static final double CLOSE_ENOUGH = 1.0;
    private static final double GRAVITY_PER_TICK = 0.04;

    private MagnetHandler() {
    }

    public static void tick(ServerPlayer player) {
        if (player.tickCount % INTERVAL_TICKS != 0 || player.isSpectator() || !player.isAlive()) {
            return;
        }

        ItemStack chest = player.getItemBySlot(EquipmentSlot.CHEST);
        int level = ModEnchantments.level(chest, ModEnchantments.MAGNET);
        if (level <= 0) {
            return;
        }

        double radius = radiusFor(level);
        Vec3 target = player.position().add(0.0, player.getBbHeight() * 0.5, 0.0);
        // Inflating the box by the radius lets its corners reach past the radius, so the distance
        // check below trims the area to a sphere.
        AABB area = player.getBoundingBox().inflate(radius);
        List<ItemEntity> items = player.level().getEntitiesOfClass(ItemEntity.class, area, MagnetHandler::canPull);

        double speed = ConfigManager.get().magnetPullSpeed;
        for (ItemEntity item : items) {
            Vec3 toPlayer = target.subtract(item.position());
            double distance = toPlayer.length();
            // Skip items outside the radius and items already next to the player.
            if (distance > radius || distance < CLOSE_ENOUGH) {
                continue;
            }
            // Pull toward the player, with a small lift to offset gravity.
            item.setDeltaMovement(toPlayer.normalize().scale(speed).add(0.0, GRAVITY_PER_TICK, 0.0));
        }
    }

    public static double radiusFor(int level) {
        ModConfig config = ConfigManager.get();
        // With the default 5.0 and 3.0, level 1 gives 5.0 and level 3 gives 5 + 2 * 3 = 11.
        return config.magnetBaseRadius + (level - 1) * config.magnetRadiusPerLevel;
    }

    private static boolean canPull(ItemEntity item) {
        // Items still under a pickup delay are left where they are.
        return item.isAlive() && !item.hasPickUpDelay() && !item.getItem().isEmpty();
    }
}
