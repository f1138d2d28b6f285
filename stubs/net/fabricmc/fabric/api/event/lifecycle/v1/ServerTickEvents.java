// Stand-in for Fabric API's ServerTickEvents.
package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;

public final class ServerTickEvents {
    /**
     * Fabric API also has start-of-tick events.
     */
    public static final Event<EndTick> END_SERVER_TICK = new Event<>(EndTick.class);
    public static final Event<EndLevelTick> END_LEVEL_TICK = new Event<>(EndLevelTick.class);

    public interface EndTick {
        void onEndTick(MinecraftServer server);
    }

    public interface EndLevelTick {
        void onEndTick(ServerLevel level);
    }
}
