package com.evdemex.enchants.config;

import com.evdemex.enchants.CoobEnchants;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

/** Loads ModConfig from coobenchants.json in the config folder. */
public final class ConfigManager {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private static ModConfig config = new ModConfig();

    private ConfigManager() {}

    /** The loaded config, or the defaults before {@link #load()}. */
    public static ModConfig get() {
        return config;
    }

    /** Absent values keep their defaults; a missing file gets the defaults written for users to edit. */
    public static void load() {
        Path file = FabricLoader.getInstance().getConfigDir().resolve(CoobEnchants.MOD_ID + ".json");
        try {
            if (Files.exists(file)) {
                // Replaces the whole object, so a ModConfig taken from get() earlier keeps the old
                // values.
                config = GSON.fromJson(Files.readString(file), ModConfig.class);
            } else {
                config = new ModConfig();
                // So the first run works before the config folder exists.
                Files.createDirectories(file.getParent());
                Files.writeString(file, GSON.toJson(config));
            }
        } catch (IOException | JsonParseException e) {
            CoobEnchants.LOGGER.warn("Could not load {}, using the defaults", file, e);
            // Without this reset, a broken file would keep the values of an earlier load.
            config = new ModConfig();
        }
    }
}
