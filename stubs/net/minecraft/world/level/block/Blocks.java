// Stand-in for Minecraft's Blocks.
package net.minecraft.world.level.block;

import net.minecraft.resources.Identifier;

/**
 * Only air here.
 */
public final class Blocks {
    public static final Block AIR = new Block(Identifier.withDefaultNamespace("air"));
}
