// Stand-in for Minecraft's Player: its game mode flags and the last overlay message it was sent.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    public boolean creative;
    public boolean spectator;
    public Component overlayMessage;

    public Player(Level level) {
        super(level, 0.6f, 1.8f);
    }

    public boolean isCreative() {
        return creative;
    }

    public boolean isSpectator() {
        return spectator;
    }

    public void sendOverlayMessage(Component message) {
        overlayMessage = message;
    }
}
