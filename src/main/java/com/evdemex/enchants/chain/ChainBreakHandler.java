/*
 * Runs after a player breaks a block and, if the held tool has the matching enchantment, also
 * breaks connected blocks of the same kind: ores for a pickaxe and logs for an axe. onBlockBroken
 * picks the matcher and the configured limit. breakCluster then floods outward breadth-first
 * across all 26 neighbours, and breakAsPlayer removes each block with drops and tool wear. For
 * trees, the felled positions plus the origin are passed to LeafDecayAccelerator.
 */
package com.evdemex.enchants.chain;

import com.evdemex.enchants.ModEnchantments;
import com.evdemex.enchants.ModTags;
import com.evdemex.enchants.config.ConfigManager;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.jspecify.annotations.Nullable;

/**
 * Server-authoritative chain breaking for Vein Miner and Tree Feller.
 *
 * <p>Expansion is breadth-first from the origin using a 26-neighbor flood, so diagonal veins/tree
 * branches are not missed. Every expanded block is re-checked against the held tool and then
 * broken on behalf of the player, so tool durability is respected.
 */
public final class ChainBreakHandler {
    private ChainBreakHandler() {}

    public static void onBlockBroken(
            Level level,
            Player player,
            BlockPos pos,
            BlockState state,
            @Nullable BlockEntity blockEntity) {
        // Client-side calls and non-server players are ignored, so only the server world is ever
        // changed here.
        if (!(level instanceof ServerLevel serverLevel) || !(player instanceof ServerPlayer serverPlayer)) {
            return;
        }
        // Creative players and sneaking players get no chain, so holding shift breaks just the
        // single block.
        if (serverPlayer.isCreative() || serverPlayer.isShiftKeyDown()) {
            return;
        }

        ItemStack tool = serverPlayer.getMainHandItem();

        // Vein Miner is tested first, so a block that is both in the ore tag and a log, mined with
        // a tool that is both pickaxe and axe, takes this branch.
        if (state.is(ModTags.VEIN_ORES)
                && tool.is(ItemTags.PICKAXES)
                && ModEnchantments.level(tool, ModEnchantments.VEIN_MINER) > 0) {
            breakCluster(serverLevel, serverPlayer, tool, pos, veinMatcher(state), ConfigManager.get().veinMinerLimit);
        } else if (state.is(BlockTags.LOGS)
                && tool.is(ItemTags.AXES)
                && ModEnchantments.level(tool, ModEnchantments.TREE_FELLER) > 0) {
            // Captured so only the exact same log block chains; oak logs never pull in an adjacent
            // birch trunk.
            Block log = state.getBlock();
            List<BlockPos> felled = breakCluster(
                    serverLevel,
                    serverPlayer,
                    tool,
                    pos,
                    candidate -> candidate.is(log),
                    ConfigManager.get().treeFellerLimit);

            // breakCluster never returns the origin because it was seeded as visited, so it is
            // added here so the leaf search box also covers the base of the trunk.
            felled.add(pos);
            LeafDecayAccelerator.schedule(serverLevel, felled);
        }
    }

    /**
     * Returns a predicate for the whole vanilla ore group the origin is in, so redstone ore also
     * chains into deepslate redstone ore. If no group matches, only the identical block is
     * accepted.
     */
    private static Predicate<BlockState> veinMatcher(BlockState origin) {
        for (TagKey<Block> group : ModTags.ORE_GROUPS) {
            if (origin.is(group)) {
                return candidate -> candidate.is(group);
            }
        }

        Block block = origin.getBlock();
        return candidate -> candidate.is(block);
    }

    /**
     * Empty hands stop the chain. Non-damageable items never stop it, and a damageable tool stops
     * one hit before its next damage would break it, so chaining never destroys the tool.
     */
    private static boolean canKeepMining(ItemStack tool) {
        if (tool.isEmpty()) {
            return false;
        }

        return !tool.isDamageableItem() || !tool.nextDamageWillBreak();
    }

    private static List<BlockPos> breakCluster(
            ServerLevel level,
            ServerPlayer player,
            ItemStack tool,
            BlockPos origin,
            Predicate<BlockState> sameCluster,
            int limit) {
        // visited is seeded with the origin so it is never re-broken, and it stops any position
        // from being tested twice.
        List<BlockPos> broken = new ArrayList<>();
        Set<BlockPos> visited = new HashSet<>();
        Queue<BlockPos> queue = new ArrayDeque<>();

        visited.add(origin);
        queue.add(origin);

        // The limit counts only extra blocks beyond the origin: with a limit of 64, at most 64
        // more blocks are broken.
        while (!queue.isEmpty() && broken.size() < limit) {
            BlockPos current = queue.poll();

            // Covers offsets -1..1 on each axis, 27 positions. The current position itself is
            // already in visited and is skipped.
            for (BlockPos scanned :
                    BlockPos.betweenClosed(current.offset(-1, -1, -1), current.offset(1, 1, 1))) {
                // Rechecked for each neighbour, because every break wears the tool and can hit the
                // limit mid-scan.
                if (broken.size() >= limit || !canKeepMining(tool)) {
                    return broken;
                }

                // betweenClosed hands out one reused mutable position, so it must be copied before
                // it is stored in visited or the queue.
                BlockPos neighbor = scanned.immutable();
                // Marked visited before the load check, so unloaded positions are not retried. The
                // isLoaded check keeps the flood from reading unloaded chunks.
                if (!visited.add(neighbor) || !level.isLoaded(neighbor)) {
                    continue;
                }

                BlockState neighborState = level.getBlockState(neighbor);
                // Blocks this tool would not get drops from, such as ore needing a higher tier,
                // are neither broken nor expanded through.
                if (!sameCluster.test(neighborState) || !tool.isCorrectToolForDrops(neighborState)) {
                    continue;
                }

                // Only blocks actually removed are queued, so the flood spreads only through
                // broken blocks.
                if (breakAsPlayer(level, player, tool, neighbor, neighborState)) {
                    broken.add(neighbor);
                    queue.add(neighbor);
                }
            }
        }

        return broken;
    }

    /**
     * Breaks a block on behalf of the player without recursively triggering the Fabric block-break
     * event. Block-entity handling, tool damage and block item drops still happen for the player.
     */
    private static boolean breakAsPlayer(
            ServerLevel level,
            ServerPlayer player,
            ItemStack tool,
            BlockPos pos,
            BlockState state) {
        BlockEntity blockEntity = level.getBlockEntity(pos);
        Block block = state.getBlock();

        // Called before removal; its returned state, not the original, is used for every later
        // step.
        BlockState destroyedState = block.playerWillDestroy(level, pos, state, player);
        // When removal fails, no damage, drops or count happen for this position.
        if (!level.removeBlock(pos, false)) {
            return false;
        }

        block.destroy(level, pos, destroyedState);

        // Loot uses a copy taken before mineBlock applies wear, so the drop is computed from the
        // tool as it was even if the wear changes or empties it.
        ItemStack toolForLoot = tool.copy();
        tool.mineBlock(level, destroyedState, pos, player);
        block.playerDestroy(level, player, pos, destroyedState, blockEntity, toolForLoot);
        return true;
    }
}
