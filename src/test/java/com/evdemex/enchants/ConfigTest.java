/*
 * Runs the mod's main entrypoints as the game does, then checks the config they load against
 * coobenchants.json in the config folder when that file is missing, partial or broken.
 */
package com.evdemex.enchants;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.evdemex.enchants.config.ConfigManager;
import com.evdemex.enchants.config.ModConfig;
import com.google.gson.Gson;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;

import org.junit.jupiter.api.Test;

class ConfigTest {
    private static final Path FILE = FabricLoader.getInstance().getConfigDir().resolve("coobenchants.json");

    /**
     * Relies on the main entrypoint reloading the config, so each call reads the file as it stands
     * at that moment.
     */
    private static ModConfig startMod() {
        FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        return ConfigManager.get();
    }

    @Test
    void aMissingFileGetsTheDefaultsWrittenAndUsed() throws IOException {
        Files.deleteIfExists(FILE);
        // Plain Gson without pretty printing, so the defaults, the loaded config and the written
        // file are compared in one compact form.
        String defaults = new Gson().toJson(new ModConfig());
        assertEquals(defaults, new Gson().toJson(startMod()));
        assertEquals(defaults, new Gson().toJson(new Gson().fromJson(Files.readString(FILE), ModConfig.class)));
    }

    @Test
    void fileValuesOverrideTheDefaultsAndABrokenFileGivesTheDefaults() throws IOException {
        Files.createDirectories(FILE.getParent());
        Files.writeString(FILE, "{\"veinMinerLimit\": 5, \"magnetPullSpeed\": 0.5}");
        ModConfig config = startMod();
        assertEquals(5, config.veinMinerLimit);
        assertEquals(0.5, config.magnetPullSpeed);
        assertEquals(256, config.treeFellerLimit);

        // Truncated JSON fails to parse, so loading falls back to the defaults, whose vein limit
        // is 64.
        Files.writeString(FILE, "{\"veinMinerLimit\": ");
        assertEquals(64, startMod().veinMinerLimit);
    }
}
