/*
 * Tracks leaf positions around felled trees as per-dimension jobs. On every level tick it removes,
 * at a bounded rate, those leaves whose vanilla distance marks them cut off. schedule gathers
 * candidates when the config allows, and tick advances each job for that dimension and drops
 * finished ones. JOBS is static state shared across ticks and is cleared when the server stops.
 */
package com.evdemex.enchants.chain;

import com.evdemex.enchants.config.ConfigManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Speeds up the fade of only the leaves near a felled Tree Feller tree. A leaf is only removed once
 * its vanilla distance value marks it as disconnected, so attached leaves are never removed.
 */
public final class LeafDecayAccelerator {
    /**
     * Padding around the log box. Leaf distance stops at 7 for disconnected, so leaves that relied
     * on the removed logs lie within 6 blocks.
     */
    private static final int LEAF_REACH = 6;
    /**
     * Grace period so vanilla distance updates can spread first. Since age is incremented before
     * the test, checks begin on the 8th advance.
     */
    private static final int INITIAL_DELAY_TICKS = 8;
    /**
     * After 300 advances, about 15 seconds at 20 ticks per second, the job is dropped and any
     * leaves still left are no longer tracked.
     */
    private static final int JOB_LIFETIME_TICKS = 300;
    /**
     * Floor on removals per tick, so small batches still progress.
     */
    private static final int MIN_DECAY_PER_TICK = 2;

    /**
     * Keyed by dimension because END_LEVEL_TICK fires once per level, and each level only advances
     * its own jobs.
     */
    private static final Map<ResourceKey<Level>, List<Job>> JOBS = new ConcurrentHashMap<>();

    private LeafDecayAccelerator() {}

    public static void register() {
        ServerTickEvents.END_LEVEL_TICK.register(LeafDecayAccelerator::tick);
        // Clearing here keeps jobs from one server run from carrying into the next in the same
        // process.
        ServerLifecycleEvents.SERVER_STOPPING.register(server -> JOBS.clear());
    }

    public static void schedule(ServerLevel level, Collection<BlockPos> removedLogs) {
        if (!ConfigManager.get().fastLeafDecay || removedLogs.isEmpty()) {
            return;
        }

        List<BlockPos> candidates = collectLeaves(level, removedLogs);
        if (candidates.isEmpty()) {
            return;
        }

        // Each felled tree gets its own job, so several can run in one dimension at once.
        JOBS.computeIfAbsent(level.dimension(), key -> new ArrayList<>()).add(new Job(candidates));
    }

    /**
     * Collects only non-persistent leaf positions inside the maximum vanilla decay range of the
     * removed wood column. Persistent player-placed leaves are never considered.
     */
    private static List<BlockPos> collectLeaves(ServerLevel level, Collection<BlockPos> logs) {
        // Bounding box of all logs. Logs at x 10, z 5 from y 64 to 70 give a scan box of x 4..16,
        // y 58..76, z -1..11.
        int minX = Integer.MAX_VALUE;
        int minY = Integer.MAX_VALUE;
        int minZ = Integer.MAX_VALUE;
        int maxX = Integer.MIN_VALUE;
        int maxY = Integer.MIN_VALUE;
        int maxZ = Integer.MIN_VALUE;

        for (BlockPos log : logs) {
            minX = Math.min(minX, log.getX());
            minY = Math.min(minY, log.getY());
            minZ = Math.min(minZ, log.getZ());
            maxX = Math.max(maxX, log.getX());
            maxY = Math.max(maxY, log.getY());
            maxZ = Math.max(maxZ, log.getZ());
        }

        List<BlockPos> leaves = new ArrayList<>();
        BlockPos from = new BlockPos(minX - LEAF_REACH, minY - LEAF_REACH, minZ - LEAF_REACH);
        BlockPos to = new BlockPos(maxX + LEAF_REACH, maxY + LEAF_REACH, maxZ + LEAF_REACH);

        // Every position in the padded box is read, so the scan grows with the tree's size.
        // Unloaded positions are skipped.
        for (BlockPos pos : BlockPos.betweenClosed(from, to)) {
            if (!level.isLoaded(pos)) {
                continue;
            }

            BlockState state = level.getBlockState(pos);
            // PERSISTENT leaves, such as player-placed ones, are excluded from the start.
            if (state.getBlock() instanceof LeavesBlock && !state.getValue(LeavesBlock.PERSISTENT)) {
                leaves.add(pos.immutable());
            }
        }

        return leaves;
    }

    private static void tick(ServerLevel level) {
        List<Job> jobs = JOBS.get(level.dimension());
        if (jobs == null || jobs.isEmpty()) {
            return;
        }

        // removeIf drops each job whose advance reports it finished or expired.
        jobs.removeIf(job -> job.advance(level));
    }

    private static final class Job {
        private final List<BlockPos> candidates;
        private int age;

        private Job(List<BlockPos> candidates) {
            this.candidates = candidates;
        }

        /** Returns true once this leaf batch is fully decayed or no longer worth tracking. */
        private boolean advance(ServerLevel level) {
            // age counts how many times this job has been advanced, one per level tick.
            age++;
            if (age < INITIAL_DELAY_TICKS) {
                return false;
            }

            // The lifetime cap is checked only after the delay, so even a job with no candidates
            // lasts the initial delay.
            if (candidates.isEmpty() || age > JOB_LIFETIME_TICKS) {
                return true;
            }

            // Budget limits removals, not checks: 120 candidates with a divisor of 10 allow 12
            // removals, while 10 candidates allow the minimum of 2.
            int budget = Math.max(MIN_DECAY_PER_TICK, candidates.size() / ConfigManager.get().leafDecayDivisor);
            RandomSource random = level.getRandom();
            Iterator<BlockPos> iterator = candidates.iterator();

            while (iterator.hasNext() && budget > 0) {
                BlockPos pos = iterator.next();
                BlockState state = level.getBlockState(pos);

                // Positions that are no longer leaves, whether broken or replaced, are dropped
                // without using budget.
                if (!(state.getBlock() instanceof LeavesBlock)) {
                    iterator.remove();
                    continue;
                }

                // A one-in-three chance per eligible leaf staggers removal over ticks. Leaves
                // still connected stay in the list and are rechecked next tick.
                if (isDecaying(state) && random.nextInt(3) == 0) {
                    // Drops the leaf's items first, then removes the block.
                    Block.dropResources(state, level, pos);
                    level.removeBlock(pos, false);
                    iterator.remove();
                    budget--;
                }
            }

            // The job finishes early once every candidate is gone, rather than waiting out its
            // lifetime.
            return candidates.isEmpty();
        }

        // Distance 7 means the leaf is no longer connected to any log.
        private static boolean isDecaying(BlockState state) {
            // Persistence is checked again because a position may since hold a persistent leaf
            // placed after scheduling.
            return !state.getValue(LeavesBlock.PERSISTENT) && state.getValue(LeavesBlock.DISTANCE) == 7;
        }
    }
}
