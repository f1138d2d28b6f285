// Stand-in for Minecraft's BlockPos.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.List;

public record BlockPos(int getX, int getY, int getZ) {
    public BlockPos offset(int dx, int dy, int dz) {
        return new BlockPos(getX + dx, getY + dy, getZ + dz);
    }

    public BlockPos immutable() {
        return this;
    }

    /** Every position in the box between the two corners, ends included. */
    public static Iterable<BlockPos> betweenClosed(BlockPos from, BlockPos to) {
        List<BlockPos> positions = new ArrayList<>();
        for (int z = from.getZ; z <= to.getZ; z++) {
            for (int y = from.getY; y <= to.getY; y++) {
                for (int x = from.getX; x <= to.getX; x++) {
                    // Fresh positions here; Minecraft reuses one mutable position, so callers copy
                    // with immutable().
                    positions.add(new BlockPos(x, y, z));
                }
            }
        }
        return positions;
    }
}
