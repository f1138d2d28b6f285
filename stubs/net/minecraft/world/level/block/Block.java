// Stand-in for Minecraft's Block, built with its vanilla tags.
package net.minecraft.world.level.block;

import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class Block {
    public final Identifier id;
    public final Set<TagKey<Block>> tags;
    /**
     * A tagless, undamageable item per block, not the game's registered item.
     */
    private final Item item = new Item(0, null);
    private BlockState defaultState = new BlockState(this, Map.of());

    @SafeVarargs
    public Block(Identifier id, TagKey<Block>... tags) {
        this.id = id;
        this.tags = Set.of(tags);
    }

    protected final void registerDefaultState(BlockState state) {
        defaultState = state;
    }

    public final BlockState defaultBlockState() {
        return defaultState;
    }

    public Item asItem() {
        return item;
    }

    public BlockState playerWillDestroy(Level level, BlockPos pos, BlockState state, Player player) {
        return state;
    }

    public void destroy(Level level, BlockPos pos, BlockState state) {
    }

    public void playerDestroy(
            Level level, Player player, BlockPos pos, BlockState state, BlockEntity blockEntity, ItemStack tool) {
        // Drops one item whatever the tool; the game rolls loot tables and adds stats and
        // exhaustion.
        dropResources(state, level, pos);
    }

    public static void dropResources(BlockState state, Level level, BlockPos pos) {
        level.addFreshEntity(new ItemEntity(
                level, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, new ItemStack(state.getBlock().asItem())));
    }
}
