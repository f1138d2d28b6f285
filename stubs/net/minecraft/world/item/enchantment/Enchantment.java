// Stand-in for Minecraft's Enchantment; its entries are data files, read by the stand-in Registry.
package net.minecraft.world.item.enchantment;

public final class Enchantment {
}
