// Stand-in for Minecraft's LeavesBlock.
package net.minecraft.world.level.block;

import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.state.properties.Property;

public class LeavesBlock extends Block {
    public static final Property<Integer> DISTANCE = new Property<>("distance");
    public static final Property<Boolean> PERSISTENT = new Property<>("persistent");

    public LeavesBlock(Identifier id) {
        super(id);
        // Lacks the game's WATERLOGGED property and leaf decay.
        registerDefaultState(defaultBlockState().setValue(DISTANCE, 7).setValue(PERSISTENT, false));
    }
}
