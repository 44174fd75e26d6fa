/*
 * Drills straight down below the block, breaking at most one block per step. It only runs while
 * the block is ACTIVE and a RanchControllerBlockEntity sits on the side FACING points to. Each
 * step skips air and unbreakable blocks for free, checks the controller's fuel, sends the drop
 * through the controller's conveyor, and only then removes the block and charges fuel. The head
 * tier sets the cooldown after a success; a failed step waits 20 ticks. Progress and tier are
 * saved and synced, and clientTick uses them to ease the drill extension and place particles.
 */
package com.oracle.resourcesplus.blockentity;

import com.oracle.resourcesplus.block.MiningDrillBlock;
import com.oracle.resourcesplus.registry.ModBlockEntities;
import com.oracle.resourcesplus.registry.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class MiningDrillBlockEntity extends BlockEntity {
    /**
     * Horizontal x/z offsets worked through per layer. With its single entry, each layer is just
     * the block directly below.
     */
    private static final int[][] DRILL_PATTERN = new int[][]{
            {0, 0}
    };

    public static final int TIER_COPPER = 0;
    public static final int TIER_IRON = 1;
    public static final int TIER_GOLD = 2;
    public static final int TIER_DIAMOND = 3;

    private float drillExtension;
    private float previousDrillExtension;
    private int drillDepth;
    private int drillSliceIndex;
    private int drillCooldown;
    private int headTier;

    public MiningDrillBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.MINING_DRILL.get(), pos, state);
    }

    /**
     * refreshState may change or replace the block, so the state is read again and the tick stops
     * if the block is no longer a drill.
     */
    public static void serverTick(Level level, BlockPos pos, BlockState state, MiningDrillBlockEntity blockEntity) {
        MiningDrillBlock.refreshState(level, pos, state);
        state = level.getBlockState(pos);
        if (!(state.getBlock() instanceof MiningDrillBlock)) return;

        // The cooldown counts down every tick, even while inactive or without a controller.
        // Example: iron tier sets 9 after a success, and the next step runs nine ticks later.
        if (blockEntity.drillCooldown > 0) {
            blockEntity.drillCooldown--;
        }

        Direction collectorDirection = state.getValue(MiningDrillBlock.FACING);
        if (!(level.getBlockEntity(pos.relative(collectorDirection)) instanceof RanchControllerBlockEntity controller) || !state.getValue(MiningDrillBlock.ACTIVE)) {
            return;
        }

        if (blockEntity.drillCooldown <= 0) {
            if (blockEntity.advanceDrill(level, pos, controller)) {
                blockEntity.drillCooldown = cooldownForTier(blockEntity.headTier);
            } else {
                blockEntity.drillCooldown = 20;
            }
        }
    }

    public static void clientTick(Level level, BlockPos pos, BlockState state, MiningDrillBlockEntity blockEntity) {
        blockEntity.previousDrillExtension = blockEntity.drillExtension;
        float targetExtension = state.getBlock() instanceof MiningDrillBlock && state.getValue(MiningDrillBlock.ACTIVE) ? 1.0F : 0.0F;
        // Closes 22% of the remaining gap each tick. Starting from 0, activation gives 0.22, then
        // about 0.39.
        blockEntity.drillExtension += (targetExtension - blockEntity.drillExtension) * 0.22F;

        if (state.getBlock() instanceof MiningDrillBlock && state.getValue(MiningDrillBlock.ACTIVE)) {
            Direction facing = state.getValue(MiningDrillBlock.FACING);
            // Places particles at the drill head: 0.18 blocks back from the facing side and down
            // by the rendered depth.
            double x = pos.getX() + 0.5 - facing.getStepX() * 0.18;
            double z = pos.getZ() + 0.5 - facing.getStepZ() * 0.18;
            double y = pos.getY() + 0.18 - blockEntity.getRenderedDepth(1.0F);

            if (level.random.nextFloat() < 0.45F) {
                level.addParticle(ParticleTypes.SMOKE, x, y, z, 0.0, 0.02, 0.0);
            }
            if (level.random.nextFloat() < 0.35F) {
                level.addParticle(ParticleTypes.CRIT, x, y - 0.12, z, (level.random.nextDouble() - 0.5) * 0.04, 0.02, (level.random.nextDouble() - 0.5) * 0.04);
            }
        }
    }

    /**
     * Interpolates linearly between the last two client ticks for smooth rendering.
     */
    public float getDrillExtension(float partialTick) {
        return previousDrillExtension + (drillExtension - previousDrillExtension) * partialTick;
    }

    public float getRenderedDepth(float partialTick) {
        // Layers done plus the fraction of the current layer, scaled by the extension. Example:
        // depth 5 at extension 0.5 renders 2.5 blocks down.
        float layerProgress = drillDepth + (float) drillSliceIndex / DRILL_PATTERN.length;
        return layerProgress * getDrillExtension(partialTick);
    }

    public int getHeadTier() {
        return headTier;
    }

    /**
     * Clamps to 0–3 and returns false, with no sync, when the tier is unchanged.
     */
    public boolean setHeadTier(int headTier) {
        int clampedTier = clampTier(headTier);
        if (clampedTier == this.headTier) {
            return false;
        }

        this.headTier = clampedTier;
        markUpdated();
        return true;
    }

    public ItemStack getHeadItem() {
        return new ItemStack(headItemForTier(headTier));
    }

    /**
     * Air and unbreakable layers are skipped within one call, so a call can pass many of them but
     * breaks at most one block. The drop is routed before the block is removed and fuel is spent.
     * If fuel is short or routing fails, the block, position and fuel all stay as they were, and
     * serverTick retries 20 ticks later.
     */
    private boolean advanceDrill(Level level, BlockPos pos, RanchControllerBlockEntity controller) {
        int maxDepth = RanchControllerBlockEntity.maxDrillDepth(level, controller.getBlockPos());

        while (drillDepth < maxDepth) {
            int[] pattern = DRILL_PATTERN[drillSliceIndex];
            // Depth 0 targets the block one below the drill.
            BlockPos targetPos = pos.offset(pattern[0], -(drillDepth + 1), pattern[1]);
            BlockState targetState = level.getBlockState(targetPos);

            if (targetState.isAir()) {
                advancePattern(maxDepth);
                markUpdated();
                continue;
            }

            if (targetState.is(Blocks.BEDROCK) || targetState.getDestroySpeed(level, targetPos) < 0.0F) {
                advancePattern(maxDepth);
                markUpdated();
                continue;
            }

            ItemStack drop = RanchControllerBlockEntity.drillStackFor(targetState);
            int fuelCost = RanchControllerBlockEntity.drillFuelCostFor(targetState);
            // A non-positive cost is treated as not drillable and stops the drill here.
            if (fuelCost <= 0 || controller.getFuelTicks() < fuelCost) {
                return false;
            }

            if (!drop.isEmpty() && !RanchControllerBlockEntity.routeCollectedItemViaConveyor(level, controller.getBlockPos(), drop.copy())) {
                return false;
            }

            level.setBlock(targetPos, Blocks.AIR.defaultBlockState(), Block.UPDATE_CLIENTS | Block.UPDATE_NEIGHBORS);
            controller.consumeFuelTicks(fuelCost);
            advancePattern(maxDepth);
            markUpdated();
            level.playSound(null, pos, SoundEvents.GRINDSTONE_USE, SoundSource.BLOCKS, 0.25F, 0.76F);
            return true;
        }

        return false;
    }

    /**
     * Depth only grows after the last pattern entry and never passes maxDepth, so a finished drill
     * stays at maxDepth.
     */
    private void advancePattern(int maxDepth) {
        drillSliceIndex++;
        if (drillSliceIndex >= DRILL_PATTERN.length) {
            drillSliceIndex = 0;
            drillDepth = Math.min(maxDepth, drillDepth + 1);
        }
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        tag.putInt("DrillDepth", drillDepth);
        tag.putInt("DrillSliceIndex", drillSliceIndex);
        tag.putInt("DrillCooldown", drillCooldown);
        tag.putInt("HeadTier", headTier);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        drillDepth = tag.getInt("DrillDepth");
        // Keeps the slice index inside the pattern so DRILL_PATTERN[drillSliceIndex] stays in
        // bounds.
        drillSliceIndex = Math.max(0, Math.min(DRILL_PATTERN.length - 1, tag.getInt("DrillSliceIndex")));
        drillCooldown = tag.getInt("DrillCooldown");
        headTier = clampTier(tag.getInt("HeadTier"));
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        return saveWithoutMetadata(registries);
    }

    @Override
    public void handleUpdateTag(CompoundTag tag, HolderLookup.Provider registries) {
        loadAdditional(tag, registries);
    }

    @Override
    public Packet<ClientGamePacketListener> getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }

    /**
     * Any item that is not one of the three listed heads counts as copper tier.
     */
    public static int tierForItem(Item item) {
        if (item == ModItems.IRON_DRILL_HEAD.get()) return TIER_IRON;
        if (item == ModItems.GOLD_DRILL_HEAD.get()) return TIER_GOLD;
        if (item == ModItems.DIAMOND_DRILL_HEAD.get()) return TIER_DIAMOND;
        return TIER_COPPER;
    }

    /**
     * Tiers 0–3 map to 9, 11, 12 and 13; out-of-range values are clamped first.
     */
    public static int radiusForTier(int tier) {
        return switch (clampTier(tier)) {
            case TIER_IRON -> 11;
            case TIER_GOLD -> 12;
            case TIER_DIAMOND -> 13;
            default -> 9;
        };
    }

    /**
     * Ticks between successful steps: 10, 9, 7 and 6 for tiers 0–3.
     */
    private static int cooldownForTier(int tier) {
        return switch (clampTier(tier)) {
            case TIER_IRON -> 9;
            case TIER_GOLD -> 7;
            case TIER_DIAMOND -> 6;
            default -> 10;
        };
    }

    private static Item headItemForTier(int tier) {
        return switch (clampTier(tier)) {
            case TIER_IRON -> ModItems.IRON_DRILL_HEAD.get();
            case TIER_GOLD -> ModItems.GOLD_DRILL_HEAD.get();
            case TIER_DIAMOND -> ModItems.DIAMOND_DRILL_HEAD.get();
            // Tier 0 maps to ModItems.SHEARING_HEAD.
            default -> ModItems.SHEARING_HEAD.get();
        };
    }

    /**
     * Example: -2 becomes 0 and 7 becomes 3.
     */
    private static int clampTier(int tier) {
        return Math.max(TIER_COPPER, Math.min(TIER_DIAMOND, tier));
    }

    /**
     * Marks the entity for saving and, once it is in a level, sends a block update with the same
     * old and new state so clients receive the data packet.
     */
    private void markUpdated() {
        setChanged();
        if (level != null) {
            BlockState state = getBlockState();
            level.sendBlockUpdated(worldPosition, state, state, Block.UPDATE_ALL);
        }
    }
}
