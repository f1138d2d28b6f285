// Stand-in for Minecraft's Item: its tags, max damage (0 for none) and the block tag it mines.
package net.minecraft.world.item;

import java.util.Set;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public class Item {
    final int maxDamage;
    final TagKey<Block> mineable;
    final Set<TagKey<Item>> tags;

    @SafeVarargs
    public Item(int maxDamage, TagKey<Block> mineable, TagKey<Item>... tags) {
        this.maxDamage = maxDamage;
        this.mineable = mineable;
        this.tags = Set.of(tags);
    }
}
