// The start of this stand-in host. As the Fabric loader, it creates the mod's main, then client entrypoints from
// fabric.mod.json and calls them; as the game's server, it runs one tick of the overworld and stops.
package net.minecraft.server;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;

public final class Main {
    public static void main(String[] args) {
        FabricLoader loader = FabricLoader.getInstance();
        loader.getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        loader.getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);

        MinecraftServer server = new MinecraftServer();
        server.tickServer();
        server.stopServer();
    }
}
