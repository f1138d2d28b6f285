/*
 * Wires the mod's server-side modules into Fabric events at startup. The config is loaded first,
 * block breaks are routed to chain breaking, every online player gets a magnet pass at the end of
 * each server tick, and leaf decay and the item guard register their own listeners.
 */
package com.evdemex.enchants;

import com.evdemex.enchants.chain.ChainBreakHandler;
import com.evdemex.enchants.chain.LeafDecayAccelerator;
import com.evdemex.enchants.config.ConfigManager;
import com.evdemex.enchants.durability.ExhaustedItemGuard;
import com.evdemex.enchants.magnet.MagnetHandler;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Main mod entrypoint for every shared CoobEnchants gameplay module. */
public class CoobEnchants implements ModInitializer {
    public static final String MOD_ID = "coobenchants";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        // Loaded before any listener is registered, because the chain and leaf handlers read
        // ConfigManager.get() whenever their events fire.
        ConfigManager.load();

        PlayerBlockBreakEvents.AFTER.register(ChainBreakHandler::onBlockBroken);

        ServerTickEvents.END_SERVER_TICK.register(server -> {
            for (ServerPlayer player : server.getPlayerList().getPlayers()) {
                MagnetHandler.tick(player);
            }
        });

        LeafDecayAccelerator.register();
        ExhaustedItemGuard.register();

        LOGGER.info(
                "Coob Enchants loaded: vein_miner, tree_feller, fullbright, break_protection, magnet, fast_climbing");
    }

    /**
     * Builds ids in the mod's namespace, so id("vein_ores") gives coobenchants:vein_ores.
     */
    public static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(MOD_ID, path);
    }
}
