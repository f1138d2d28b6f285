// Stand-in for Minecraft's RegistryAccess: looks up a data-driven registry by its key.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

public final class RegistryAccess {
    public <T> Registry<T> lookupOrThrow(ResourceKey<? extends Registry<? extends T>> key) {
        return new Registry<>(key.identifier());
    }
}
