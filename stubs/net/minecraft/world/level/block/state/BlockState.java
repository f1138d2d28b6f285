// Stand-in for Minecraft's BlockState: a block with its property values. A block is in a tag it was built with, or
// in one that a data file on the classpath defines (data/<namespace>/tags/block/<path>.json), as the game reads it.
package net.minecraft.world.level.block.state;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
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

    /** Values are block ids, or tag references starting with '#'. */
    public boolean is(TagKey<Block> tag) {
        if (getBlock.tags.contains(tag)) {
            return true;
        }
        Identifier location = tag.location();
        InputStream data = BlockState.class.getResourceAsStream(
                "/data/" + location.getNamespace() + "/tags/block/" + location.getPath() + ".json");
        if (data == null) {
            return false;
        }
        try (Reader reader = new InputStreamReader(data, StandardCharsets.UTF_8)) {
            for (JsonElement value : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("values")) {
                String id = value.getAsString();
                if (id.startsWith("#")
                        ? is(TagKey.create(Registries.BLOCK, Identifier.parse(id.substring(1))))
                        : Identifier.parse(id).equals(getBlock.id)) {
                    return true;
                }
            }
            return false;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T getValue(Property<T> property) {
        return (T) values.get(property);
    }

    public <T> BlockState setValue(Property<T> property, T value) {
        Map<Property<?>, Object> changed = new HashMap<>(values);
        changed.put(property, value);
        return new BlockState(getBlock, changed);
    }
}
