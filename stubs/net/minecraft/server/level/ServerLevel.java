// Stand-in for Minecraft's ServerLevel: a server-side level whose tick ticks its entities.
package net.minecraft.server.level;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    public ServerLevel(ResourceKey<Level> dimension) {
        super(dimension, false);
    }

    public void tick() {
        entities.forEach(Entity::tick);
    }
}
