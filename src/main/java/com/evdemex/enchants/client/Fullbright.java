package com.evdemex.enchants.client;

import com.evdemex.enchants.ModEnchantments;
import com.evdemex.enchants.config.ConfigManager;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.EquipmentSlot;

public final class Fullbright {
    private Fullbright() {
    }

    /** The configured brightness to use while the effect is active. */
    public static float brightness() {
        // Read on every call, so a config reload takes effect without restarting.
        return ConfigManager.get().fullbrightBrightness;
    }

    /** True if the player on the client is currently wearing fullbright. */
    public static boolean isActive() {
        // The client player is null before joining a world, so that case reports inactive instead
        // of throwing.
        LocalPlayer player = Minecraft.getInstance().player;
        return player != null && ModEnchantments.level(player.getItemBySlot(EquipmentSlot.HEAD), ModEnchantments.FULLBRIGHT) > 0;
    }
}
