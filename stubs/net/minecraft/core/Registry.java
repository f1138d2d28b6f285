// Stand-in for Minecraft's Registry of a data-driven kind: it holds what data/<namespace>/<registry>/ defines.
package net.minecraft.core;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public interface Registry<T> {
    Identifier id();

    default Holder<T> getOrThrow(ResourceKey<T> key) {
        Identifier entry = key.identifier();
        if (Registry.class.getResource("/data/" + entry.getNamespace() + "/" + id().getPath() + "/" + entry.getPath() + ".json") == null) {
            throw new IllegalStateException("Missing " + key);
        }
        return new Holder<>(key);
    }
}
