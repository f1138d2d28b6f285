/*
 * Fabric client entry point whose initialization hook does no work.
 */
package com.evdemex.enchants.client;

import net.fabricmc.api.ClientModInitializer;

public class CoobEnchantsClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
    }
}
