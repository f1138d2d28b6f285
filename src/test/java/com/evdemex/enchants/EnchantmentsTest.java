/*
 * Boots the mod once through its main entrypoints, then gives each test a new server, overworld
 * and player, with the config file deleted and reloaded so every case starts from defaults. Tests
 * place blocks, put enchanted items in slots through wear, and drive the mod only by firing the
 * block-break and interaction callbacks and by ticking the server. Results are read back from
 * block states, item damage, item entities and their motion, and the static helpers for break
 * protection, climbing and fullbright.
 */
package com.evdemex.enchants;

import static org.junit.jupiter.api.Assertions.*;

import com.evdemex.enchants.client.Fullbright;
import com.evdemex.enchants.climb.ClimbSpeed;
import com.evdemex.enchants.config.ConfigManager;
import com.evdemex.enchants.durability.BreakProtection;

import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.Set;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockState;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The mod started from fabric.mod.json as the host starts it, driven by the host's events. */
class EnchantmentsTest {
    /**
     * Iron and deepslate iron share IRON_ORES and are expected to be mined as one vein; coal has
     * another ore tag and stone has none, and both are expected to stay.
     */
    private static final Block IRON = block("iron_ore", BlockTags.IRON_ORES, BlockTags.MINEABLE_WITH_PICKAXE);
    private static final Block DEEPSLATE_IRON = block("deepslate_iron_ore", BlockTags.IRON_ORES, BlockTags.MINEABLE_WITH_PICKAXE);
    private static final Block COAL = block("coal_ore", BlockTags.COAL_ORES, BlockTags.MINEABLE_WITH_PICKAXE);
    private static final Block STONE = block("stone", BlockTags.MINEABLE_WITH_PICKAXE);
    private static final Block OAK_LOG = block("oak_log", BlockTags.LOGS, BlockTags.MINEABLE_WITH_AXE);
    private static final BlockState LEAVES = new LeavesBlock(Identifier.withDefaultNamespace("oak_leaves")).defaultBlockState();
    /**
     * The tests treat 100 as the durability: clampDamage holds damage at 99, and a pickaxe at 97
     * mines only two more blocks.
     */
    private static final Item PICKAXE = new Item(100, BlockTags.MINEABLE_WITH_PICKAXE, ItemTags.PICKAXES);
    private static final Item ARMOR = new Item(100, null);
    private static final BlockPos ORIGIN = new BlockPos(0, 64, 0);
    private static final BlockPos ABOVE = ORIGIN.offset(0, 1, 0);
    /** Two touch the origin, one of them diagonally; the last touches the first diagonally. */
    private static final List<BlockPos> VEIN = List.of(ORIGIN.offset(1, 0, 0), ORIGIN.offset(-1, 1, 1), ORIGIN.offset(2, 1, 1));
    /** The last is in reach of the broken log only. */
    private static final List<BlockPos> CUT_OFF_LEAVES = List.of(ORIGIN.offset(0, 4, 0), ORIGIN.offset(0, -6, 0));
    /**
     * Marked persistent in fellTreeAndTick, so it is expected to outlast the felling.
     */
    private static final BlockPos PERSISTENT_LEAF = ORIGIN.offset(0, 4, 1);
    private static final BlockPos BIRCH = ORIGIN.offset(1, 1, 0);
    /**
     * Sits on the birch log with distance 1, so it counts as still joined to a log and must not
     * decay.
     */
    private static final BlockPos JOINED_LEAF = ORIGIN.offset(1, 2, 0);

    private MinecraftServer server;
    private ServerLevel level;
    private ServerPlayer player;

    @BeforeAll
    static void startMod() {
        FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
    }

    @BeforeEach
    void newWorld() throws IOException {
        // Deleting first makes load write and use the defaults, so values left in the file by
        // ConfigTest or changed in memory by an earlier test do not carry over.
        Files.deleteIfExists(FabricLoader.getInstance().getConfigDir().resolve("coobenchants.json"));
        ConfigManager.load();
        server = new MinecraftServer();
        level = server.overworld();
        player = new ServerPlayer(level);
        level.addFreshEntity(player);
        server.getPlayerList().getPlayers().add(player);
    }

    @AfterEach
    void stopServer() {
        server.stopServer();
    }

    @SafeVarargs
    private static Block block(String path, TagKey<Block>... tags) {
        return new Block(Identifier.withDefaultNamespace(path), tags);
    }

    /** The game's registry holds only the enchantments that data defines. */
    private ItemStack wear(Player wearer, EquipmentSlot slot, Item item, ResourceKey<Enchantment> key, int enchantmentLevel) {
        // Enchanting goes through the registry holder, so a key with no data JSON makes getOrThrow
        // throw and fails the test early.
        ItemStack stack = new ItemStack(item);
        stack.enchant(level.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(key), enchantmentLevel);
        wearer.setItemSlot(slot, stack);
        return stack;
    }

    private void set(BlockPos pos, Block block) {
        level.setBlockAndUpdate(pos, block.defaultBlockState());
    }

    /** As the game breaks a block for the player: the block is removed, then the event fires. */
    private void breakBlock(BlockPos pos) {
        // The state is read before removal, because afterwards the position holds air and the
        // listener would get the wrong block.
        BlockState state = level.getBlockState(pos);
        level.removeBlock(pos, false);
        PlayerBlockBreakEvents.AFTER.invoker().afterBlockBreak(level, player, pos, state, null);
    }

    private void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.tickServer();
        }
    }

    private int drops() {
        // A 99-block margin reaches both the blocks placed around y = 64 and the items that dropAt
        // places at y = 0.9.
        return level.getEntitiesOfClass(ItemEntity.class, player.getBoundingBox().inflate(99), item -> true).size();
    }

    private boolean isAir(BlockPos pos) {
        return level.getBlockState(pos).is(Blocks.AIR);
    }

    /**
     * Breaks only the origin itself; the three vein ores and the coal above are left to the
     * vein-miner listener, and the pickaxe is returned for damage checks.
     */
    private ItemStack buildVein(int damage) {
        set(ORIGIN, IRON);
        set(VEIN.get(0), DEEPSLATE_IRON);
        set(VEIN.get(1), IRON);
        set(VEIN.get(2), DEEPSLATE_IRON);
        set(ABOVE, COAL);
        ItemStack pickaxe = wear(player, EquipmentSlot.MAINHAND, PICKAXE, ModEnchantments.VEIN_MINER, 1);
        pickaxe.setDamageValue(damage);
        breakBlock(ORIGIN);
        return pickaxe;
    }

    private long oresLeft() {
        return VEIN.stream().filter(pos -> !isAir(pos)).count();
    }

    @Test
    void veinMinerBreaksTheOreGroupOfTheOrigin() {
        ItemStack pickaxe = buildVein(0);
        assertEquals(0, oresLeft());
        assertTrue(level.getBlockState(ABOVE).is(COAL));
        // One damage point per extra ore: three ores give 3, while the origin, removed by
        // breakBlock, costs nothing and drops nothing, so all 3 drops come from the vein.
        assertEquals(3, pickaxe.getDamageValue());
        assertEquals(3, drops());
    }

    @Test
    void veinMinerStopsForSneakingTheLimitAWornPickaxeAndBlocksOutsideVeinOres() throws IOException {
        // Sneaking turns vein mining off, so all three ores stay.
        player.setShiftKeyDown(true);
        buildVein(0);
        assertEquals(3, oresLeft());

        newWorld();
        // Changed on the config loaded by newWorld; a limit of 1 mines one extra ore, leaving 2.
        ConfigManager.get().veinMinerLimit = 1;
        buildVein(0);
        assertEquals(2, oresLeft());

        newWorld();
        // From 97, two ores take damage to 99 and mining stops there, one point short of 100,
        // leaving 1 ore.
        assertEquals(99, buildVein(97).getDamageValue());
        assertEquals(1, oresLeft());

        newWorld();
        set(ORIGIN, STONE);
        set(ABOVE, STONE);
        wear(player, EquipmentSlot.MAINHAND, PICKAXE, ModEnchantments.VEIN_MINER, 1);
        breakBlock(ORIGIN);
        assertFalse(isAir(ABOVE));
    }

    /** Oak logs beside a birch log, with leaves as the game marks them once the oak logs are gone. */
    private void fellTreeAndTick() {
        for (int y = 0; y < 4; y++) {
            set(ORIGIN.offset(0, y, 0), OAK_LOG);
        }
        set(BIRCH, block("birch_log", BlockTags.LOGS, BlockTags.MINEABLE_WITH_AXE));
        CUT_OFF_LEAVES.forEach(pos -> level.setBlockAndUpdate(pos, LEAVES));
        level.setBlockAndUpdate(PERSISTENT_LEAF, LEAVES.setValue(LeavesBlock.PERSISTENT, true));
        level.setBlockAndUpdate(JOINED_LEAF, LEAVES.setValue(LeavesBlock.DISTANCE, 1));
        Item axe = new Item(100, BlockTags.MINEABLE_WITH_AXE, ItemTags.AXES);
        wear(player, EquipmentSlot.MAINHAND, axe, ModEnchantments.TREE_FELLER, 1);
        breakBlock(ORIGIN);
        // Sixty ticks give the cut-off leaves time to decay; the pass with fastLeafDecay off shows
        // they do not decay that fast on their own.
        tick(60);
    }

    @Test
    void treeFellerFellsTheTrunkAndItsCutOffLeavesDecay() throws IOException {
        fellTreeAndTick();
        assertTrue(isAir(ORIGIN.offset(0, 3, 0)));
        assertFalse(isAir(BIRCH));
        assertTrue(CUT_OFF_LEAVES.stream().allMatch(this::isAir));
        assertFalse(isAir(PERSISTENT_LEAF) || isAir(JOINED_LEAF));
        // The three logs above the origin and the two cut-off leaves make 5; the origin log,
        // removed by breakBlock, drops nothing.
        assertEquals(5, drops());

        stopServer();
        newWorld();
        ConfigManager.get().fastLeafDecay = false;
        fellTreeAndTick();
        assertTrue(CUT_OFF_LEAVES.stream().noneMatch(this::isAir));
    }

    /** 0.9 up is the middle of the player's body. */
    private ItemEntity dropAt(double x, double z) {
        ItemEntity item = new ItemEntity(level, x, 0.9, z, new ItemStack(ARMOR));
        level.addFreshEntity(item);
        return item;
    }

    @Test
    void magnetPullsItemsInItsRadiusEveryFourthTick() {
        wear(player, EquipmentSlot.CHEST, ARMOR, ModEnchantments.MAGNET, 1);
        // Horizontal distances from x = z = 0: near 3, far √32 ≈ 5.66, delayed 3, close 0.5.
        ItemEntity near = dropAt(3, 0);
        ItemEntity far = dropAt(4, 4);
        ItemEntity delayed = dropAt(0, 3);
        delayed.setPickUpDelay(10);
        ItemEntity close = dropAt(0.5, 0);
        // Three ticks leave everything still and the fourth pulls, so pulls come every fourth tick
        // of the new server.
        tick(3);
        assertEquals(0, near.getDeltaMovement().length());
        tick(1);
        // Pulled straight toward x = 0 at 0.35, with a small upward 0.04.
        assertEquals(-0.35, near.getDeltaMovement().x, 1e-6);
        assertEquals(0.04, near.getDeltaMovement().y, 1e-6);
        // Far is beyond the level 1 radius, delayed still has its pickup delay, and close at 0.5
        // is too near to be pulled, so none of them moves.
        for (ItemEntity still : List.of(far, delayed, close)) {
            assertEquals(0, still.getDeltaMovement().length());
        }

        wear(player, EquipmentSlot.CHEST, ARMOR, ModEnchantments.MAGNET, 3);
        tick(4);
        // Level 3 reaches far at about 5.66; the 0.35 pull along the diagonal (-4, -4) splits
        // evenly, giving -0.35/√2 ≈ -0.247 on x.
        assertEquals(-0.35 / Math.sqrt(2), far.getDeltaMovement().x, 1e-6);
    }

    /** Each interaction callback, as the game fires it. */
    private static Set<InteractionResult> interact(Player player, InteractionHand hand) {
        Level level = player.level();
        // Set.copyOf merges equal results, so Set.of(FAIL) means all five callbacks failed.
        return Set.copyOf(List.of(
                AttackBlockCallback.EVENT.invoker().interact(player, level, hand, ORIGIN, null),
                AttackEntityCallback.EVENT.invoker().interact(player, level, hand, player, null),
                UseItemCallback.EVENT.invoker().interact(player, level, hand),
                UseBlockCallback.EVENT.invoker().interact(player, level, hand, null),
                UseEntityCallback.EVENT.invoker().interact(player, level, hand, player, null)));
    }

    @Test
    void breakProtectionKeepsTheLastPointAndBlocksAnExhaustedItem() {
        // Without the enchantment, the requested damage passes through unchanged.
        assertEquals(100, BreakProtection.clampDamage(new ItemStack(ARMOR), 100));
        ItemStack tool = wear(player, EquipmentSlot.MAINHAND, ARMOR, ModEnchantments.BREAK_PROTECTION, 1);
        // With it, 100 is held at 99, one short of the durability.
        assertEquals(99, BreakProtection.clampDamage(tool, 100));

        tool.setDamageValue(99);
        assertEquals(Set.of(InteractionResult.FAIL), interact(player, InteractionHand.MAIN_HAND));
        // The server player gets the FAIL but no overlay message; only the client player below is
        // shown one.
        assertNull(player.overlayMessage);
        assertEquals(Set.of(InteractionResult.PASS), interact(player, InteractionHand.OFF_HAND));
        LocalPlayer clientPlayer = new LocalPlayer(new Level(true));
        clientPlayer.setItemSlot(EquipmentSlot.MAINHAND, tool);
        assertEquals(Set.of(InteractionResult.FAIL), interact(clientPlayer, InteractionHand.MAIN_HAND));
        assertEquals(Component.translatable("message.coobenchants.break_protection.exhausted"), clientPlayer.overlayMessage);

        // At 98 the item is not yet on its last point, so interactions pass again.
        tool.setDamageValue(98);
        assertEquals(Set.of(InteractionResult.PASS), interact(player, InteractionHand.MAIN_HAND));
    }

    @Test
    void fastClimbingScalesClimbingSpeedAndTheDescentCap() {
        assertEquals(1.0, ClimbSpeed.multiplierFor(player));
        assertEquals(0.15, ClimbSpeed.descentLimitFor(player));
        wear(player, EquipmentSlot.FEET, ARMOR, ModEnchantments.FAST_CLIMBING, 1);
        assertEquals(4.0, ClimbSpeed.multiplierFor(player));
        // Level 1 gives four times the speed and scales the descent cap the same way: 0.15 × 4 =
        // 0.6.
        assertEquals(0.6, ClimbSpeed.descentLimitFor(player), 1e-9);
    }

    @Test
    void fullbrightIsActiveWithTheHelmetOnTheClientPlayer() {
        // Minecraft.getInstance() is one shared object, so its player is reset in case another
        // test set it.
        Minecraft.getInstance().player = null;
        assertFalse(Fullbright.isActive());
        LocalPlayer clientPlayer = new LocalPlayer(level);
        Minecraft.getInstance().player = clientPlayer;
        assertFalse(Fullbright.isActive());
        wear(clientPlayer, EquipmentSlot.HEAD, ARMOR, ModEnchantments.FULLBRIGHT, 1);
        assertTrue(Fullbright.isActive());
        assertEquals(1000f, Fullbright.brightness());
    }
}
