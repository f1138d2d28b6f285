package com.evdemex.enchants;

import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

/** Custom tags used by CoobEnchants without overriding any vanilla tag. */
public final class ModTags {
    /**
     * Only blocks in this data-driven tag can start a Vein Miner chain.
     */
    public static final TagKey<Block> VEIN_ORES = TagKey.create(Registries.BLOCK, CoobEnchants.id("vein_ores"));

    /**
     * Vanilla per-ore tags spanning every ore material. Matching an origin inside its own vanilla ore
     * group (for example `minecraft:redstone_ores`) lets Vein Miner chain all blocks of that ore
     * group together.
     */
    public static final List<TagKey<Block>> ORE_GROUPS = List.of(
            vanillaBlockTag("coal_ores"),
            vanillaBlockTag("copper_ores"),
            vanillaBlockTag("iron_ores"),
            vanillaBlockTag("gold_ores"),
            vanillaBlockTag("redstone_ores"),
            vanillaBlockTag("lapis_ores"),
            vanillaBlockTag("diamond_ores"),
            vanillaBlockTag("emerald_ores"));

    private ModTags() {}

    /**
     * Resolves against the vanilla "minecraft" namespace, for example "iron_ores" gives
     * minecraft:iron_ores, so the mod reads vanilla tags without redefining them.
     */
    private static TagKey<Block> vanillaBlockTag(String path) {
        return TagKey.create(Registries.BLOCK, Identifier.withDefaultNamespace(path));
    }
}
