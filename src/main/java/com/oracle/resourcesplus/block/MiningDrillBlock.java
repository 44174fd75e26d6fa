/*
 * Declares the mining drill block: a facing machine block with an extra ACTIVE flag, a
 * MiningDrillBlockEntity ticked on both sides, and head swapping by using a drill head item on it.
 * refreshState sets ACTIVE to match the block in front of the drill, which is active only when
 * that block is a RanchControllerBlock whose own ACTIVE is true. Head installation goes through
 * the entity's setHeadTier, and the block hands back the old head item only when that call reports
 * success.
 */
package com.oracle.resourcesplus.block;

import com.mojang.serialization.MapCodec;
import com.oracle.resourcesplus.blockentity.MiningDrillBlockEntity;
import com.oracle.resourcesplus.registry.ModBlockEntities;
import com.oracle.resourcesplus.registry.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.BlockHitResult;

public class MiningDrillBlock extends FieldworksFacingBlock implements EntityBlock {
    public static final MapCodec<MiningDrillBlock> CODEC = simpleCodec(MiningDrillBlock::new);
    /**
     * A block state property, so it is stored with the block and drives state changes, separate
     * from anything the block entity keeps.
     */
    public static final BooleanProperty ACTIVE = BooleanProperty.create("active");

    public MiningDrillBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // New drills start inactive; refreshState is what turns ACTIVE on later.
        registerDefaultState(defaultBlockState().setValue(ACTIVE, false));
    }

    @Override
    protected MapCodec<? extends Block> codec() {
        return CODEC;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // Replaces the base definition, so FACING must be added here again next to ACTIVE.
        builder.add(FACING, ACTIVE);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new MiningDrillBlockEntity(pos, state);
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // Unlike the belt and the hopper, the drill ticks on both sides, with clientTick on the
        // client and serverTick on the server.
        if (type != ModBlockEntities.MINING_DRILL.get()) {
            return null;
        }
        return level.isClientSide
                ? (tickLevel, tickPos, tickState, tickEntity) -> MiningDrillBlockEntity.clientTick(tickLevel, tickPos, tickState, (MiningDrillBlockEntity) tickEntity)
                : (tickLevel, tickPos, tickState, tickEntity) -> MiningDrillBlockEntity.serverTick(tickLevel, tickPos, tickState, (MiningDrillBlockEntity) tickEntity);
    }

    // A drill head used on the drill installs it; the head it replaces goes back to the player.
    @Override
    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // tierForItem maps the held item to a tier; what it returns for non-head items is decided
        // in MiningDrillBlockEntity.
        int tier = MiningDrillBlockEntity.tierForItem(stack.getItem());
        // An item that maps to TIER_COPPER is not taken as a head, except the shearing head, which
        // is accepted whatever tier it maps to.
        boolean drillHead = stack.is(ModItems.SHEARING_HEAD.get()) || tier != MiningDrillBlockEntity.TIER_COPPER;
        // PASS_TO_DEFAULT_BLOCK_INTERACTION lets a non-head item fall back to useWithoutItem,
        // which opens the drill's menu.
        if (!drillHead || !(level.getBlockEntity(pos) instanceof MiningDrillBlockEntity drill)) {
            return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
        }
        if (!level.isClientSide) {
            // Read before setHeadTier, which replaces the installed head, so the item returned is
            // the one that was in place.
            ItemStack oldHead = drill.getHeadItem();
            // Only a true result spends one item from the stack and returns the old head; on false
            // the player keeps both.
            if (drill.setHeadTier(tier)) {
                stack.shrink(1);
                player.getInventory().placeItemBackInInventory(oldHead);
            }
        }
        return ItemInteractionResult.sidedSuccess(level.isClientSide);
    }

    // Active while the block the drill faces is a running resource collector.
    public static void refreshState(Level level, BlockPos pos, BlockState state) {
        // Looks one block along the drill's own FACING, for example the block east of it when it
        // faces east.
        BlockState facingState = level.getBlockState(pos.relative(state.getValue(FACING)));
        // The instanceof test comes first because getValue on a state lacking the collector's
        // ACTIVE property would throw.
        boolean active = facingState.getBlock() instanceof RanchControllerBlock && facingState.getValue(RanchControllerBlock.ACTIVE);
        // Writes the block only when the flag changes, so repeated calls with no change cause no
        // block updates.
        if (state.getValue(ACTIVE) != active) {
            level.setBlock(pos, state.setValue(ACTIVE, active), Block.UPDATE_ALL);
        }
    }
}
