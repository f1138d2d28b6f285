// Stand-in for Minecraft's Component, for translated text: getString() reads the key's English text from the
// lang file of the key's namespace (the key's second part), or gives the raw key, as the game shows a missing one.
package net.minecraft.network.chat;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

public record Component(String key) {
    public static Component translatable(String key) {
        return new Component(key);
    }

    public String getString() {
        InputStream lang = Component.class.getResourceAsStream("/assets/" + key.split("\\.")[1] + "/lang/en_us.json");
        if (lang == null) {
            return key;
        }
        try (Reader reader = new InputStreamReader(lang, StandardCharsets.UTF_8)) {
            JsonElement text = JsonParser.parseReader(reader).getAsJsonObject().get(key);
            return text == null ? key : text.getAsString();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
