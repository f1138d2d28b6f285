/*
 * Hooks five Fabric player events (attack block, attack entity, use item, use block and use
 * entity) into one shared check on the item in the hand being used. When BreakProtection reports
 * that item exhausted, the check returns FAIL to cancel the action. Only on the client side does
 * it also show a translated overlay message. Otherwise it returns PASS so other listeners and
 * vanilla handling go on. Nothing is hooked until register is called.
 */
package com.evdemex.enchants.durability;

import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * Blocks attacking and using an item once its Break Protection enchantment has it down to the
 * reserved last durability point, so the last point is never spent.
 */
public final class ExhaustedItemGuard {
    private static final String MESSAGE_KEY = "message.coobenchants.break_protection.exhausted";

    private ExhaustedItemGuard() {}

    public static void register() {
        AttackBlockCallback.EVENT.register((player, level, hand, pos, direction) -> guard(player, level, hand));
        AttackEntityCallback.EVENT.register((player, level, hand, entity, hitResult) -> guard(player, level, hand));
        UseItemCallback.EVENT.register((player, level, hand) -> guard(player, level, hand));
        UseBlockCallback.EVENT.register((player, level, hand, hitResult) -> guard(player, level, hand));
        UseEntityCallback.EVENT.register((player, level, hand, entity, hitResult) -> guard(player, level, hand));
    }

    private static InteractionResult guard(Player player, Level level, InteractionHand hand) {
        // Only the stack in the hand used for this interaction counts, so an exhausted item in the
        // other hand does not block it.
        if (!BreakProtection.isExhausted(player.getItemInHand(hand))) {
            return InteractionResult.PASS;
        }
        // Only the client-side call shows the message, while both sides still return FAIL below.
        if (level.isClientSide()) {
            player.sendOverlayMessage(Component.translatable(MESSAGE_KEY));
        }
        // FAIL cancels the interaction and stops later listeners from running.
        return InteractionResult.FAIL;
    }
}
