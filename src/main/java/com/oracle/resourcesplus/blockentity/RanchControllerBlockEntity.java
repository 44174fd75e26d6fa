/*
 * Runs on the server to mine the blocks under a controller automatically. Every 80 ticks it
 * recounts the resource blocks in a square column below itself. When auto-collection is on and it
 * holds power, each mining attempt samples that column pseudo-randomly and picks one block by
 * priority tier. It routes the product onto a conveyor, replaces the block with air and pays a
 * fuel cost set by the block's priority. Power is drawn from a nearby FeedHopperBlockEntity up to
 * MAX_POWER, and an adjacent drill can widen the scan radius. The static helpers share the same
 * priority, yield and routing rules with other classes, and all counters persist through NBT.
 */
package com.oracle.resourcesplus.blockentity;

import com.oracle.resourcesplus.ResourcesPlusSecret;
import com.oracle.resourcesplus.block.MiningDrillBlock;
import com.oracle.resourcesplus.block.RanchControllerBlock;
import com.oracle.resourcesplus.registry.ModBlockEntities;
import com.oracle.resourcesplus.util.ConveyorRouting;

import java.util.Locale;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class RanchControllerBlockEntity extends BlockEntity {
    /**
     * Counts down once per server tick; when it reaches zero the node count and depth are
     * recomputed and it resets to 80.
     */
    private int scanCooldown;
    /**
     * Ticks left before the next mining attempt: 48 after a successful mine, 24 after an attempt
     * that found or routed nothing.
     */
    private int actionCooldown;
    private int milkCooldown;
    /**
     * Cached number of scan positions whose priority is above 5; it also feeds the initial
     * sampling seed.
     */
    private int detectedResourceNodes;
    /**
     * Cached layer count from maxDrillDepth, refreshed with the node count.
     */
    private int scanDepth;
    /**
     * Stored power; additions keep it within 0..MAX_POWER and mining subtracts the block's cost,
     * clamped at zero.
     */
    private int fuelTicks;
    /**
     * Pseudo-random state carried from one mining attempt to the next; zero means it has no seed
     * yet and one is derived from the position.
     */
    private int scanCursor;

    /**
     * A radius of 8 gives a 17 by 17 footprint centred on the controller.
     */
    private static final int BASE_RADIUS = 8;
    private static final int COPPER_DRILL_RADIUS = 9;
    /**
     * Upper bound on how many layers below the controller are scanned.
     */
    private static final int DEPTH = 64;
    private static final int MAX_POWER = 16_000;

    public RanchControllerBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.RANCH_CONTROLLER.get(), pos, state);
    }

    /**
     * Order per tick: periodic rescan, auto-collection gate, power top-up, cooldown countdown,
     * then at most one mining attempt.
     */
    public static void serverTick(
            Level level,
            BlockPos pos,
            BlockState state,
            RanchControllerBlockEntity controller
    ) {
        if (level == null || level.isClientSide || controller == null) {
            return;
        }

        // Pre-decrement from a loaded or fresh value of 0 yields -1, so a new controller rescans
        // on its first tick.
        if (--controller.scanCooldown <= 0) {
            controller.scanCooldown = 80;
            controller.detectedResourceNodes = countResourceNodes(level, pos, state);
            controller.scanDepth = maxDrillDepth(level, pos);
            controller.setChanged();
        }

        boolean autoEnabled = ResourcesPlusSecret.isAutoCollectionEnabled();
        // With auto-collection off the rescan above still runs, but no power is pulled, the
        // cooldown does not count down and the block is shown inactive.
        if (!autoEnabled) {
            setActiveState(level, pos, state, false);

            return;
        }

        if (controller.fuelTicks < MAX_POWER) {
            controller.pullPowerFromDynamo(level, pos);
        }

        if (controller.actionCooldown > 0) {
            controller.actionCooldown--;
        }

        // Activity follows stored power alone; a failed attempt below switches it off again for
        // the current tick.
        boolean hasFuel = controller.fuelTicks > 0;
        setActiveState(level, pos, state, hasFuel);

        if (!hasFuel || controller.actionCooldown > 0) {
            return;
        }

        // The return value is the fuel cost of the mined block, not an item count. Example:
        // fuelTicks 100 with a cost of 260 leaves 0, not -160.
        int mined = controller.tryMineResource(level, pos, true);
        if (mined > 0) {
            controller.fuelTicks = Math.max(0, controller.fuelTicks - mined);
            controller.actionCooldown = 48;
            level.playSound(null, pos, SoundEvents.GRINDSTONE_USE, SoundSource.BLOCKS, 0.35F, 0.62F);
            controller.setChanged();
        } else {
            controller.actionCooldown = 24;
            // Re-reads the block state because setActiveState above may already have replaced it,
            // so the comparison runs against the current state.
            setActiveState(level, pos, level.getBlockState(pos), false);
        }
    }

    /**
     * Writes the block only when ACTIVE actually differs, so repeated calls with the same value
     * cause no block updates.
     */
    public static void setActiveState(Level level, BlockPos pos, BlockState state, boolean active) {
        if (level == null || level.isClientSide) {
            return;
        }

        if (state == null) {
            return;
        }

        try {
            Boolean currentActive = state.getValue(RanchControllerBlock.ACTIVE);
            if (currentActive == null || currentActive != active) {
                BlockState newState = state.setValue(RanchControllerBlock.ACTIVE, active);

                level.setBlock(pos, newState, Block.UPDATE_ALL);
            }
        } catch (Throwable e) {
            // State without the ACTIVE property is left unchanged.
        }
    }

    /**
     * Takes at most 240 per tick, or less when the store is nearly full. Example: fuelTicks 15,900
     * leaves space 100, so only 100 is requested.
     */
    private void pullPowerFromDynamo(Level level, BlockPos pos) {
        FeedHopperBlockEntity dynamo = findNearbyDynamo(level, pos, 8);
        if (dynamo == null) {
            return;
        }

        int space = MAX_POWER - this.fuelTicks;
        if (space <= 0) {
            return;
        }

        int extracted = dynamo.extractPower(Math.min(12 * 20, space));
        if (extracted > 0) {
            this.fuelTicks += extracted;
            this.setChanged();
        }
    }

    private int trySmeltSiloBatch(Level level, BlockPos pos, boolean enabled) {
        return 0;
    }

    /**
     * Returns the fuel cost of the one block it mined, or 0 when nothing qualified or the product
     * could not be routed. In that case the world is unchanged apart from scanCursor.
     */
    private int tryMineResource(Level level, BlockPos pos, boolean enabled) {
        if (!enabled) {
            return 0;
        }

        int radius = scanRadius(level, pos, this.getBlockState());
        // Example: radius 8 and 64 layers give 17 * 17 * 64 = 18,496 positions.
        int positions = totalScanPositions(level, pos, radius);
        if (positions <= 0) {
            return 0;
        }

        ItemStack highStack = ItemStack.EMPTY;
        ItemStack midStack = ItemStack.EMPTY;
        ItemStack lowStack = ItemStack.EMPTY;
        ItemStack minorStack = ItemStack.EMPTY;

        BlockPos highPos = null;
        BlockPos midPos = null;
        BlockPos lowPos = null;
        BlockPos minorPos = null;

        BlockState highState = null;
        BlockState midState = null;
        BlockState lowState = null;
        BlockState minorState = null;

        int highCount = 0;
        int midCount = 0;
        int lowCount = 0;
        int minorCount = 0;

        // Caps sampling at 3,600 draws per attempt; with 18,496 positions only part of the volume
        // is looked at, and draws may repeat.
        int iterations = Math.min(positions, 3600);
        int seed = this.scanCursor;
        // scanCursor is stored masked to non-negative, so a stored value of exactly 0 also
        // triggers this reseed.
        if (seed == 0) {
            seed = pos.getX() * 73428767
                    ^ pos.getY() * 912271
                    ^ pos.getZ() * 4231
                    ^ this.detectedResourceNodes * 31;
        }

        // Sample scan positions pseudo-randomly and keep one random candidate per priority tier.
        for (int i = 0; i < iterations; i++) {
            // Integer overflow wraps silently; the i * 97 term makes each step depend on the loop
            // index as well.
            seed = seed * 1103515245 + 12345 + i * 97;
            // Masking the sign bit before floorMod keeps the index within 0..positions-1.
            int index = Math.floorMod(seed & Integer.MAX_VALUE, positions);

            BlockPos candidatePos = cursorToBlockPos(level, pos, index, radius);
            // A null means the layer lies below the world's minimum build height.
            if (candidatePos == null) {
                continue;
            }

            BlockState candidateState = level.getBlockState(candidatePos);
            ItemStack candidateStack = minedStackFor(candidateState);
            if (candidateStack == null || candidateStack.isEmpty()) {
                continue;
            }

            int priority = resourcePriority(candidateState);
            // Upper bits of the current seed serve as the random roll for the tier replacement
            // below.
            int roll = (seed >>> 8) & Integer.MAX_VALUE;

            // Tier bands: 72 and up is high (debris, diamond, emerald, spawner, gold, redstone,
            // lapis), 45 to 71 is mid, 20 to 44 is low, and 1 to 19 (plain stone at 5) is minor;
            // priority 0 is ignored.
            if (priority >= 72) {
                highCount++;
                // The first hit is always kept, and the k-th hit replaces it only when roll % k is
                // 0. Each tier therefore ends with one roughly evenly chosen candidate instead of
                // the first one found.
                if (highCount == 1 || roll % highCount == 0) {
                    highStack = candidateStack;
                    highPos = candidatePos;
                    highState = candidateState;
                }
            } else if (priority >= 45) {
                midCount++;
                if (midCount == 1 || roll % midCount == 0) {
                    midStack = candidateStack;
                    midPos = candidatePos;
                    midState = candidateState;
                }
            } else if (priority >= 20) {
                lowCount++;
                if (lowCount == 1 || roll % lowCount == 0) {
                    lowStack = candidateStack;
                    lowPos = candidatePos;
                    lowState = candidateState;
                }
            } else if (priority > 0) {
                minorCount++;
                if (minorCount == 1 || roll % minorCount == 0) {
                    minorStack = candidateStack;
                    minorPos = candidatePos;
                    minorState = candidateState;
                }
            }
        }

        // Storing the final seed makes the next attempt continue the sequence rather than resample
        // the same positions.
        this.scanCursor = seed & Integer.MAX_VALUE;

        // Weighted pick between tiers, falling back to any tier that found something.
        int chance = ((seed >>> 16) & Integer.MAX_VALUE) % 100;
        ItemStack chosenStack = ItemStack.EMPTY;
        BlockPos chosenPos = null;
        BlockState chosenState = null;

        if (highPos != null && chance < 70) {
            chosenStack = highStack;
            chosenPos = highPos;
            chosenState = highState;
        } else if (midPos != null && chance < 90) {
            chosenStack = midStack;
            chosenPos = midPos;
            chosenState = midState;
        } else if (lowPos != null && chance < 98) {
            chosenStack = lowStack;
            chosenPos = lowPos;
            chosenState = lowState;
        } else if (minorPos != null) {
            chosenStack = minorStack;
            chosenPos = minorPos;
            chosenState = minorState;
        } else if (highPos != null) {
            chosenStack = highStack;
            chosenPos = highPos;
            chosenState = highState;
        } else if (midPos != null) {
            chosenStack = midStack;
            chosenPos = midPos;
            chosenState = midState;
        } else if (lowPos != null) {
            chosenStack = lowStack;
            chosenPos = lowPos;
            chosenState = lowState;
        }

        // A copy is routed so routing cannot alter the stack kept here. The block is only removed
        // once routing accepted the product, and no fuel is charged otherwise.
        if (chosenPos == null
                || chosenStack.isEmpty()
                || !routeCollectedItemViaConveyor(level, pos, chosenStack.copy())) {
            return 0;
        }

        // The block is set straight to air with no drops, because its product has already been
        // routed.
        level.setBlock(chosenPos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
        // Cost is taken from the removed block's state, not from the stack it produced.
        return fuelCostFor(chosenState);
    }

    /**
     * Searches a box of plus or minus radius horizontally and plus or minus 2 vertically, and
     * returns the first hit in dx, dy, dz loop order. A radius of 8 means up to 1,445 lookups.
     */
    private static FeedHopperBlockEntity findNearbyDynamo(Level level, BlockPos center, int radius) {
        for (int dx = -radius; dx <= radius; dx++) {
            for (int dy = -2; dy <= 2; dy++) {
                for (int dz = -radius; dz <= radius; dz++) {
                    BlockEntity blockEntity = level.getBlockEntity(new BlockPos(
                            center.getX() + dx,
                            center.getY() + dy,
                            center.getZ() + dz
                    ));

                    if (blockEntity instanceof FeedHopperBlockEntity dynamo) {
                        return dynamo;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Reads every position, with no sampling. Stone (priority 5) and zero-priority blocks are
     * excluded, so the count covers only real resource blocks.
     */
    private static int countResourceNodes(Level level, BlockPos pos, BlockState state) {
        int radius = scanRadius(level, pos, state);
        int positions = totalScanPositions(level, pos, radius);
        int count = 0;

        for (int i = 0; i < positions; i++) {
            BlockPos candidatePos = cursorToBlockPos(level, pos, i, radius);
            if (candidatePos == null) {
                continue;
            }

            BlockState candidateState = level.getBlockState(candidatePos);
            if (resourcePriority(candidateState) > 5) {
                count++;
            }
        }

        return count;
    }

    /**
     * Height is 0 when the controller sits at the minimum build height, which makes the total 0
     * and stops mining.
     */
    private static int totalScanPositions(Level level, BlockPos pos, int radius) {
        int height = maxDrillDepth(level, pos);
        int side = radius * 2 + 1;
        return side * side * height;
    }

    public static int maxDrillDepth(Level level, BlockPos pos) {
        // Example: at y = -40 with a minimum of -64 it gives 24 layers; at y = 100 it gives
        // min(64, 164) = 64.
        return Math.min(DEPTH, Math.max(0, pos.getY() - level.getMinBuildHeight()));
    }

    /**
     * Decodes the cursor layer by layer, top down. Example: radius 8 (side 17, area 289) and
     * cursor 300 give layer 1 and offset 11, so dx = 3, dz = -8 and y = pos.y - 2.
     */
    private static BlockPos cursorToBlockPos(Level level, BlockPos pos, int cursor, int radius) {
        int side = radius * 2 + 1;
        int area = side * side;
        int layer = cursor / area;
        int offset = cursor % area;

        int dx = (offset % side) - radius;
        int dz = (offset / side) - radius;
        int y = pos.getY() - 1 - layer;

        if (y < level.getMinBuildHeight()) {
            return null;
        }

        return new BlockPos(pos.getX() + dx, y, pos.getZ() + dz);
    }

    /**
     * Order matters: surface blocks are rejected first, then vanilla ores map to their drops, and
     * resource blocks and stones yield themselves. The string-name fallback comes last, so
     * explicit mappings win over substring matches.
     */
    private static ItemStack minedStackFor(BlockState state) {
        if (state == null) {
            return ItemStack.EMPTY;
        }

        if (isBlockedSurface(state)) {
            return ItemStack.EMPTY;
        }

        if (state.is(Blocks.COAL_ORE) || state.is(Blocks.DEEPSLATE_COAL_ORE)) {
            return new ItemStack(Items.COAL, 1);
        }

        if (state.is(Blocks.COPPER_ORE) || state.is(Blocks.DEEPSLATE_COPPER_ORE)) {
            return new ItemStack(Items.RAW_COPPER, 1);
        }

        if (state.is(Blocks.IRON_ORE) || state.is(Blocks.DEEPSLATE_IRON_ORE)) {
            return new ItemStack(Items.RAW_IRON, 1);
        }

        if (state.is(Blocks.GOLD_ORE) || state.is(Blocks.DEEPSLATE_GOLD_ORE) || state.is(Blocks.NETHER_GOLD_ORE)) {
            return new ItemStack(Items.RAW_GOLD, 1);
        }

        if (state.is(Blocks.DIAMOND_ORE) || state.is(Blocks.DEEPSLATE_DIAMOND_ORE)) {
            return new ItemStack(Items.DIAMOND, 1);
        }

        if (state.is(Blocks.EMERALD_ORE) || state.is(Blocks.DEEPSLATE_EMERALD_ORE)) {
            return new ItemStack(Items.EMERALD, 1);
        }

        if (state.is(Blocks.REDSTONE_ORE) || state.is(Blocks.DEEPSLATE_REDSTONE_ORE)) {
            // Redstone and lapis ores yield 4 items each, while the other ores yield 1.
            return new ItemStack(Items.REDSTONE, 4);
        }

        if (state.is(Blocks.LAPIS_ORE) || state.is(Blocks.DEEPSLATE_LAPIS_ORE)) {
            return new ItemStack(Items.LAPIS_LAZULI, 4);
        }

        if (state.is(Blocks.NETHER_QUARTZ_ORE)) {
            return new ItemStack(Items.QUARTZ, 1);
        }

        if (state.is(Blocks.ANCIENT_DEBRIS)) {
            return new ItemStack(Items.NETHERITE_SCRAP, 1);
        }

        if (state.is(Blocks.AMETHYST_CLUSTER)) {
            return new ItemStack(Items.AMETHYST_SHARD, 4);
        }

        if (state.is(Blocks.LARGE_AMETHYST_BUD)) {
            return new ItemStack(Items.AMETHYST_SHARD, 3);
        }

        if (state.is(Blocks.MEDIUM_AMETHYST_BUD)) {
            return new ItemStack(Items.AMETHYST_SHARD, 2);
        }

        if (state.is(Blocks.SMALL_AMETHYST_BUD)) {
            return new ItemStack(Items.AMETHYST_SHARD, 1);
        }

        if (state.is(Blocks.SPAWNER)) {
            return new ItemStack(Items.EXPERIENCE_BOTTLE, 4);
        }

        if (isResourceBlock(state) || isLowPriorityStone(state)) {
            return new ItemStack(state.getBlock(), 1);
        }

        String name = blockName(state);
        if (name.contains("spawner")) {
            return new ItemStack(Items.EXPERIENCE_BOTTLE, 4);
        }

        // A block with no item form produces an empty stack, and that block is then treated as not
        // minable.
        if (name.contains("ore") || name.contains("crystal") || name.contains("geode")) {
            ItemStack stack = new ItemStack(state.getBlock(), 1);
            if (!stack.isEmpty()) {
                return stack;
            }
        }

        return ItemStack.EMPTY;
    }

    private static String blockName(BlockState state) {
        // Substring matching below runs against this lowercased string form of the block.
        return String.valueOf(state.getBlock()).toLowerCase(Locale.ROOT);
    }

    /**
     * These blocks get priority 0 and an empty stack, so the scan never counts or mines them.
     */
    private static boolean isBlockedSurface(BlockState state) {
        return state.is(Blocks.GRASS_BLOCK)
                || state.is(Blocks.DIRT)
                || state.is(Blocks.COARSE_DIRT)
                || state.is(Blocks.ROOTED_DIRT)
                || state.is(Blocks.PODZOL)
                || state.is(Blocks.MYCELIUM)
                || state.is(Blocks.SAND)
                || state.is(Blocks.GRAVEL)
                || state.is(Blocks.CLAY)
                || state.is(Blocks.MUD);
    }

    /**
     * Stones get priority 5, putting them in the minor tier; they are mined only when the roll or
     * fallback reaches that tier and are never counted as nodes.
     */
    private static boolean isLowPriorityStone(BlockState state) {
        return state.is(Blocks.STONE)
                || state.is(Blocks.DEEPSLATE)
                || state.is(Blocks.ANDESITE)
                || state.is(Blocks.DIORITE)
                || state.is(Blocks.GRANITE)
                || state.is(Blocks.TUFF)
                || state.is(Blocks.CALCITE)
                || state.is(Blocks.BLACKSTONE)
                || state.is(Blocks.NETHERRACK)
                || state.is(Blocks.BASALT);
    }

    private static boolean isResourceBlock(BlockState state) {
        return state.is(Blocks.RAW_IRON_BLOCK)
                || state.is(Blocks.RAW_COPPER_BLOCK)
                || state.is(Blocks.RAW_GOLD_BLOCK)
                || state.is(Blocks.COAL_BLOCK)
                || state.is(Blocks.COPPER_BLOCK)
                || state.is(Blocks.IRON_BLOCK)
                || state.is(Blocks.GOLD_BLOCK)
                || state.is(Blocks.DIAMOND_BLOCK)
                || state.is(Blocks.EMERALD_BLOCK)
                || state.is(Blocks.REDSTONE_BLOCK)
                || state.is(Blocks.LAPIS_BLOCK)
                || state.is(Blocks.QUARTZ_BLOCK)
                || state.is(Blocks.AMETHYST_BLOCK)
                || state.is(Blocks.BUDDING_AMETHYST);
    }

    /**
     * The explicit checks run before isResourceBlock. Amethyst blocks and budding amethyst
     * therefore score 46 here rather than the 66 given to other resource blocks.
     */
    private static int resourcePriority(BlockState state) {
        if (state == null || isBlockedSurface(state)) {
            return 0;
        }

        if (state.is(Blocks.ANCIENT_DEBRIS)) {
            return 100;
        }

        if (state.is(Blocks.DIAMOND_ORE)
                || state.is(Blocks.DEEPSLATE_DIAMOND_ORE)
                || state.is(Blocks.EMERALD_ORE)
                || state.is(Blocks.DEEPSLATE_EMERALD_ORE)) {
            return 92;
        }

        if (state.is(Blocks.SPAWNER)) {
            return 88;
        }

        if (state.is(Blocks.GOLD_ORE)
                || state.is(Blocks.DEEPSLATE_GOLD_ORE)
                || state.is(Blocks.NETHER_GOLD_ORE)) {
            return 78;
        }

        if (state.is(Blocks.REDSTONE_ORE)
                || state.is(Blocks.DEEPSLATE_REDSTONE_ORE)
                || state.is(Blocks.LAPIS_ORE)
                || state.is(Blocks.DEEPSLATE_LAPIS_ORE)) {
            return 72;
        }

        if (state.is(Blocks.IRON_ORE) || state.is(Blocks.DEEPSLATE_IRON_ORE)) {
            return 58;
        }

        if (state.is(Blocks.NETHER_QUARTZ_ORE)) {
            return 52;
        }

        if (state.is(Blocks.AMETHYST_CLUSTER)
                || state.is(Blocks.LARGE_AMETHYST_BUD)
                || state.is(Blocks.MEDIUM_AMETHYST_BUD)
                || state.is(Blocks.SMALL_AMETHYST_BUD)
                || state.is(Blocks.AMETHYST_BLOCK)
                || state.is(Blocks.BUDDING_AMETHYST)) {
            return 46;
        }

        if (state.is(Blocks.COPPER_ORE) || state.is(Blocks.DEEPSLATE_COPPER_ORE)) {
            return 42;
        }

        if (state.is(Blocks.COAL_ORE) || state.is(Blocks.DEEPSLATE_COAL_ORE)) {
            return 34;
        }

        if (isResourceBlock(state)) {
            return 66;
        }

        if (isLowPriorityStone(state)) {
            return 5;
        }

        // Name-based scores apply only to blocks that matched none of the explicit checks above.
        String name = blockName(state);
        if (name.contains("spawner")) {
            return 88;
        }

        if (name.contains("ancient_debris")) {
            return 100;
        }

        if (name.contains("diamond") || name.contains("emerald")) {
            return 90;
        }

        if (name.contains("ore")) {
            return 55;
        }

        if (name.contains("crystal") || name.contains("geode") || name.contains("amethyst")) {
            return 44;
        }

        return 0;
    }

    /**
     * Maps priority to fuel cost. Example: debris 100 costs 420, diamond 92 costs 360, gold 78
     * costs 260, iron 58 costs 180, coal 34 costs 130 and stone 5 costs 70.
     */
    private static int fuelCostFor(BlockState state) {
        int priority = resourcePriority(state);
        if (priority >= 95) {
            return 21 * 20;
        }
        if (priority >= 80) {
            return 18 * 20;
        }
        if (priority >= 60) {
            return 13 * 20;
        }
        if (priority >= 40) {
            return 9 * 20;
        }
        if (priority > 5) {
            return (int) (6.5D * 20D);
        }
        return 70;
    }

    /**
     * Air or null costs nothing; every other block costs at least 70.
     */
    public static int drillFuelCostFor(BlockState state) {
        if (state == null || state.isAir()) {
            return 0;
        }
        return Math.max(70, fuelCostFor(state));
    }

    /**
     * Blocks with a negative destroy speed yield nothing. Unlike minedStackFor, other blocks fall
     * back to their own item, so dirt or sand here yields itself.
     */
    public static ItemStack drillStackFor(BlockState state) {
        if (state == null || state.isAir() || state.getDestroySpeed(null, BlockPos.ZERO) < 0.0F) {
            return ItemStack.EMPTY;
        }

        ItemStack mined = minedStackFor(state);
        if (!mined.isEmpty()) {
            return mined;
        }

        ItemStack fallback = new ItemStack(state.getBlock());
        return fallback.isEmpty() ? ItemStack.EMPTY : fallback;
    }

    /**
     * Looks for an output crate within 10 blocks and hands both crate and stack to exportProduct.
     */
    public static boolean routeCollectedItem(Level level, BlockPos pos, ItemStack stack) {
        return exportProduct(level, pos, OutputCrateBlockEntity.findNearby(level, pos, 10), stack);
    }

    /**
     * Smeltable raw metals and ores go to a conveyor leading to a FeedHopperBlockEntity, and
     * everything else to a ResourceHubBlockEntity. A false result means the item was not delivered
     * and there is no direct-insert fallback.
     */
    public static boolean routeCollectedItemViaConveyor(Level level, BlockPos pos, ItemStack stack) {
        if (stack == null || stack.isEmpty()) {
            return false;
        }

        return needsDynamoSmelt(stack)
                ? ConveyorRouting.sendToConveyor(level, pos, stack, FeedHopperBlockEntity.class)
                : ConveyorRouting.sendToConveyor(level, pos, stack, ResourceHubBlockEntity.class);
    }

    /**
     * Never below 8; an adjacent drill can only widen the radius.
     */
    private static int scanRadius(Level level, BlockPos pos, BlockState state) {
        return Math.max(BASE_RADIUS, radiusForAttachedDrill(level, pos, state));
    }

    /**
     * Tries the conveyor first, then inserts directly into the dynamo or crate. It returns true
     * only when the insert leaves a null or empty remainder.
     */
    private static boolean exportProduct(
            Level level,
            BlockPos pos,
            OutputCrateBlockEntity crate,
            ItemStack stack
    ) {
        if (stack == null || stack.isEmpty()) {
            return false;
        }

        if (needsDynamoSmelt(stack)) {
            if (ConveyorRouting.sendToConveyor(level, pos, stack, FeedHopperBlockEntity.class)) {
                return true;
            }

            // Searches within 10 blocks here, wider than the 8 used for pulling power.
            FeedHopperBlockEntity dynamo = findNearbyDynamo(level, pos, 10);
            if (dynamo == null) {
                return false;
            }

            ItemStack dynamoRemainder = dynamo.addItem(stack.copy());
            return dynamoRemainder == null || dynamoRemainder.isEmpty();
        }

        if (ConveyorRouting.sendToConveyor(level, pos, stack, OutputCrateBlockEntity.class)) {
            return true;
        }

        if (crate == null) {
            return false;
        }

        ItemStack crateRemainder = crate.addItem(stack.copy());
        return crateRemainder == null || crateRemainder.isEmpty();
    }

    private static boolean needsDynamoSmelt(ItemStack stack) {
        return stack != null
                && !stack.isEmpty()
                && (stack.is(Items.RAW_IRON)
                || stack.is(Items.RAW_GOLD)
                || stack.is(Items.RAW_COPPER)
                || stack.is(Items.IRON_ORE)
                || stack.is(Items.DEEPSLATE_IRON_ORE)
                || stack.is(Items.GOLD_ORE)
                || stack.is(Items.DEEPSLATE_GOLD_ORE)
                || stack.is(Items.COPPER_ORE)
                || stack.is(Items.DEEPSLATE_COPPER_ORE)
                || stack.is(Items.ANCIENT_DEBRIS));
    }

    /**
     * Checks the faces in front and to either side of FACING, not behind.
     */
    private static boolean hasAttachedDrill(Level level, BlockPos pos, BlockState state) {
        if (!(state.getBlock() instanceof RanchControllerBlock) || !state.hasProperty(RanchControllerBlock.FACING)) {
            return false;
        }

        Direction facing = state.getValue(RanchControllerBlock.FACING);

        return isDrill(level, pos.relative(facing))
                || isDrill(level, pos.relative(facing.getClockWise()))
                || isDrill(level, pos.relative(facing.getCounterClockWise()));
    }

    /**
     * Takes the largest radius among the front, right and left neighbours, and returns 0 for a
     * state that is not a controller with FACING, so scanRadius then uses 8.
     */
    private static int radiusForAttachedDrill(Level level, BlockPos pos, BlockState state) {
        if (!(state.getBlock() instanceof RanchControllerBlock) || !state.hasProperty(RanchControllerBlock.FACING)) {
            return 0;
        }

        Direction facing = state.getValue(RanchControllerBlock.FACING);
        int frontRadius = drillRadiusAt(level, pos.relative(facing));
        int rightRadius = drillRadiusAt(level, pos.relative(facing.getClockWise()));
        int leftRadius = drillRadiusAt(level, pos.relative(facing.getCounterClockWise()));

        return Math.max(frontRadius, Math.max(rightRadius, leftRadius));
    }

    private static boolean isDrill(Level level, BlockPos pos) {
        return level.getBlockState(pos).getBlock() instanceof MiningDrillBlock;
    }

    /**
     * A drill with its block entity uses its head tier's radius; a drill block without one counts
     * as 9, and a non-drill block as 0.
     */
    private static int drillRadiusAt(Level level, BlockPos pos) {
        if (level.getBlockEntity(pos) instanceof MiningDrillBlockEntity drill) {
            return MiningDrillBlockEntity.radiusForTier(drill.getHeadTier());
        }

        return isDrill(level, pos) ? COPPER_DRILL_RADIUS : 0;
    }

    public int getDetectedResourceNodes() {
        return detectedResourceNodes;
    }

    public int getScanDepth() {
        return scanDepth;
    }

    public int getFuelTicks() {
        return fuelTicks;
    }

    public boolean isAutoCollectionEnabled() {
        return ResourcesPlusSecret.isAutoCollectionEnabled();
    }

    /**
     * Returns the amount actually stored. Example: at 15,900 a request for 500 adds 100, and a
     * negative amount adds 0.
     */
    public int addFuelTicks(int amount) {
        int space = MAX_POWER - fuelTicks;
        int added = Math.max(0, Math.min(space, amount));
        fuelTicks += added;
        setChanged();
        return added;
    }

    /**
     * Never takes more than is stored, and returns the amount actually removed.
     */
    public int consumeFuelTicks(int amount) {
        int consumed = Math.max(0, Math.min(fuelTicks, amount));
        if (consumed > 0) {
            fuelTicks -= consumed;
            setChanged();
        }
        return consumed;
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        tag.putInt("ScanCooldown", scanCooldown);
        tag.putInt("ActionCooldown", actionCooldown);
        tag.putInt("MilkCooldown", milkCooldown);
        // Node count and depth are stored under these keys; changing them would make existing
        // saves load both as 0.
        tag.putInt("DetectedAnimals", detectedResourceNodes);
        tag.putInt("DetectedAdults", scanDepth);
        tag.putInt("FuelTicks", fuelTicks);
        tag.putInt("ScanCursor", scanCursor);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        // getInt gives 0 for a missing key, so an old save rescans on the next tick and reseeds
        // the sampling cursor.
        super.loadAdditional(tag, registries);
        scanCooldown = tag.getInt("ScanCooldown");
        actionCooldown = tag.getInt("ActionCooldown");
        milkCooldown = tag.getInt("MilkCooldown");
        detectedResourceNodes = tag.getInt("DetectedAnimals");
        scanDepth = tag.getInt("DetectedAdults");
        fuelTicks = tag.getInt("FuelTicks");
        scanCursor = tag.getInt("ScanCursor");
    }
}
