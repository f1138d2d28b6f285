// Stand-in for Minecraft's BlockState: a block with its property values.
package net.minecraft.world.level.block.state;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

public record BlockState(Block getBlock, Map<Property<?>, Object> values) {
    public boolean is(Block block) {
        return getBlock == block;
    }

    /** In a tag the block was built with, or in one that a data file defines, as the game reads it. */
    public boolean is(TagKey<Block> tag) {
        if (getBlock.tags.contains(tag)) {
            return true;
        }
        Identifier id = tag.location();
        InputStream data = BlockState.class.getResourceAsStream(
                "/data/" + id.getNamespace() + "/tags/block/" + id.getPath() + ".json");
        if (data == null) {
            return false;
        }
        // An entry written as an object, such as one marked required false, fails here but works
        // in the game.
        for (JsonElement value : JsonParser.parseReader(new InputStreamReader(data, StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonArray("values")) {
            String entry = value.getAsString();
            if (entry.startsWith("#") ? is(TagKey.create(Registries.BLOCK, Identifier.parse(entry.substring(1))))
                    : entry.equals(getBlock.id.toString())) {
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    public <T> T getValue(Property<T> property) {
        // Null for an absent property; the game throws IllegalArgumentException.
        return (T) values.get(property);
    }

    public <T> BlockState setValue(Property<T> property, T value) {
        Map<Property<?>, Object> changed = new HashMap<>(values);
        changed.put(property, value);
        return new BlockState(getBlock, changed);
    }
}
