// Stand-in for Minecraft's ItemStack.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null);

    private final Item item;
    private final ItemEnchantments enchantments = new ItemEnchantments();
    private int count;
    private int damage;

    public ItemStack(Item item) {
        this.item = item;
        this.count = item == null ? 0 : 1;
    }

    public boolean is(TagKey<Item> tag) {
        return !isEmpty() && item.tags.contains(tag);
    }

    public boolean isEmpty() {
        return count <= 0;
    }

    public ItemStack copy() {
        ItemStack copy = new ItemStack(item);
        copy.count = count;
        copy.damage = damage;
        enchantments.keySet().forEach(holder -> copy.enchant(holder, enchantments.getLevel(holder)));
        return copy;
    }

    public boolean isDamageableItem() {
        return !isEmpty() && item.maxDamage > 0;
    }

    public int getMaxDamage() {
        return item.maxDamage;
    }

    public int getDamageValue() {
        return damage;
    }

    public void setDamageValue(int damage) {
        this.damage = damage;
    }

    public boolean nextDamageWillBreak() {
        return isDamageableItem() && damage >= getMaxDamage() - 1;
    }

    /**
     * Only checks the mineable tag, so tool tier is ignored; in the game a wooden pickaxe is not
     * correct for iron ore.
     */
    public boolean isCorrectToolForDrops(BlockState state) {
        return item.mineable != null && state.is(item.mineable);
    }

    /** Takes a point of damage; the stack breaks, empty, at its max damage. */
    public void mineBlock(Level level, BlockState state, BlockPos pos, Player player) {
        // Ignores Unbreaking and the block mined; in the game Unbreaking can skip the damage.
        if (isDamageableItem() && ++damage >= getMaxDamage()) {
            count = 0;
        }
    }

    public void enchant(Holder<Enchantment> enchantment, int level) {
        enchantments.set(enchantment, level);
    }

    public ItemEnchantments getEnchantments() {
        return enchantments;
    }
}
