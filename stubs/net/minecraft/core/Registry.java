// Stand-in for Minecraft's Registry of a data-driven kind: it knows the entries that a data file on the classpath
// defines, at data/<namespace>/<registry>/<path>.json.
package net.minecraft.core;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class Registry<T> {
    private final Identifier id;

    Registry(Identifier id) {
        this.id = id;
    }

    public Holder.Reference<T> getOrThrow(ResourceKey<T> key) {
        Identifier entry = key.identifier();
        String file = "/data/" + entry.getNamespace() + "/" + id.getPath() + "/" + entry.getPath() + ".json";
        if (Registry.class.getResource(file) == null) {
            throw new IllegalStateException("Missing key in " + id + ": " + entry);
        }
        return new Holder.Reference<>(key);
    }
}
