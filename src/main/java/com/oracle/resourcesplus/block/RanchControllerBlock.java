/*
 * Defines a facing machine block that owns a RanchControllerBlockEntity, ticks it only on the
 * server, and opens a control panel when a player uses it. Its block state carries boolean flags
 * that record whether a conveyor belt or a mining drill sits in front of it, to its left or to its
 * right. On the server, placement and every neighbor change recompute those flags from the three
 * positions around it relative to FACING. The block is written back only when a flag changed.
 * Using the block runs on both sides: the client opens the panel screen, and the server sends that
 * player the auto-collection state.
 */
package com.oracle.resourcesplus.block;

import com.mojang.serialization.MapCodec;
import com.oracle.resourcesplus.blockentity.RanchControllerBlockEntity;
import com.oracle.resourcesplus.client.FieldworksClient;
import com.oracle.resourcesplus.network.ResourcesPlusNetwork;
import com.oracle.resourcesplus.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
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

public class RanchControllerBlock extends FieldworksFacingBlock implements EntityBlock {
    public static final MapCodec<RanchControllerBlock> CODEC = simpleCodec(RanchControllerBlock::new);
    /**
     * ACTIVE is declared, registered and given its default here, while the belt and drill flags
     * below are derived from neighbors by refreshBeltState.
     */
    public static final BooleanProperty ACTIVE = BooleanProperty.create("active");
    public static final BooleanProperty BELT_FRONT = BooleanProperty.create("belt_front");
    public static final BooleanProperty BELT_LEFT = BooleanProperty.create("belt_left");
    public static final BooleanProperty BELT_RIGHT = BooleanProperty.create("belt_right");
    public static final BooleanProperty DRILL_FRONT = BooleanProperty.create("drill_front");
    public static final BooleanProperty DRILL_LEFT = BooleanProperty.create("drill_left");
    public static final BooleanProperty DRILL_RIGHT = BooleanProperty.create("drill_right");

    public RanchControllerBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // Every flag starts false, and the real neighbor values are filled in by refreshBeltState
        // once the block is placed on the server.
        registerDefaultState(defaultBlockState()
                .setValue(ACTIVE, false)
                .setValue(BELT_FRONT, false)
                .setValue(BELT_LEFT, false)
                .setValue(BELT_RIGHT, false)
                .setValue(DRILL_FRONT, false)
                .setValue(DRILL_LEFT, false)
                .setValue(DRILL_RIGHT, false));
    }

    @Override
    protected MapCodec<? extends Block> codec() {
        return CODEC;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // Every property used in registerDefaultState and refreshBeltState must be listed here,
        // because setValue throws for a property the state definition does not contain.
        builder.add(FACING, ACTIVE, BELT_FRONT, BELT_LEFT, BELT_RIGHT, DRILL_FRONT, DRILL_LEFT, DRILL_RIGHT);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new RanchControllerBlockEntity(pos, state);
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // Returns no ticker on the client or for any other block entity type, so serverTick only
        // ever receives a RanchControllerBlockEntity and the cast below cannot fail.
        return level.isClientSide || type != ModBlockEntities.RANCH_CONTROLLER.get()
                ? null
                : (tickLevel, tickPos, tickState, tickEntity) -> RanchControllerBlockEntity.serverTick(tickLevel, tickPos, tickState, (RanchControllerBlockEntity) tickEntity);
    }

    /**
     * Opens the panel whatever item the player holds and, unlike useWithoutItem, without checking
     * for the block entity; SUCCESS ends the interaction, so the held item is not also used on the
     * block.
     */
    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        openControlPanel(level, player);
        return ItemInteractionResult.SUCCESS;
    }

    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        // Returns PASS when the position holds no RanchControllerBlockEntity, which leaves the
        // click to other handlers.
        if (level.getBlockEntity(pos) instanceof RanchControllerBlockEntity) {
            openControlPanel(level, player);
            return InteractionResult.SUCCESS;
        }
        return InteractionResult.PASS;
    }

    /**
     * Called on both logical sides for the same click: the client branch opens the screen locally
     * and the server branch pushes the current state to that player.
     */
    private void openControlPanel(Level level, Player player) {
        if (level.isClientSide) {
            FieldworksClient.openSecretAutoPanel();
            return;
        }
        // Only a ServerPlayer can be sent the packet, so any other Player on the server gets
        // nothing.
        if (player instanceof ServerPlayer serverPlayer) {
            ResourcesPlusNetwork.sendAutoCollectionState(serverPlayer);
        }
    }

    @Override
    protected void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean isMoving) {
        super.onPlace(state, level, pos, oldState, isMoving);
        // Neighbor flags are computed on the server only, and clients receive the resulting state
        // through the normal block update.
        if (!level.isClientSide) {
            refreshBeltState(level, pos, state);
        }
    }

    @Override
    protected void neighborChanged(BlockState state, Level level, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving) {
        super.neighborChanged(state, level, pos, block, fromPos, isMoving);
        if (!level.isClientSide) {
            refreshBeltState(level, pos, state);
        }
    }

    /**
     * Left and right are taken relative to FACING: left is the counter-clockwise horizontal turn
     * and right the clockwise one, so a controller facing north checks north for front, west for
     * left and east for right.
     */
    private static void refreshBeltState(LevelAccessor level, BlockPos pos, BlockState state) {
        // Guards against a state that is no longer this block or that lacks FACING, because
        // getValue would throw on a missing property.
        if (!(state.getBlock() instanceof RanchControllerBlock) || !state.hasProperty(FACING)) {
            return;
        }
        Direction facing = state.getValue(FACING);
        BlockState newState = state
                .setValue(BELT_FRONT, isConveyor(level, pos.relative(facing)))
                .setValue(BELT_LEFT, isConveyor(level, pos.relative(facing.getCounterClockWise())))
                .setValue(BELT_RIGHT, isConveyor(level, pos.relative(facing.getClockWise())));
        // The drill flags read the same three positions as the belt flags.
        newState = newState
                .setValue(DRILL_FRONT, isMiningDrill(level, pos.relative(facing)))
                .setValue(DRILL_LEFT, isMiningDrill(level, pos.relative(facing.getCounterClockWise())))
                .setValue(DRILL_RIGHT, isMiningDrill(level, pos.relative(facing.getClockWise())));
        // Skipping the write when nothing changed avoids a block update and neighbor notifications
        // every time a neighbor change leaves the flags as they were.
        if (!newState.equals(state)) {
            level.setBlock(pos, newState, Block.UPDATE_ALL);
        }
    }

    /**
     * Matches any block that is a ConveyorBeltBlock or a subclass of it, without consulting its
     * block entity.
     */
    private static boolean isConveyor(LevelAccessor level, BlockPos pos) {
        return level.getBlockState(pos).getBlock() instanceof ConveyorBeltBlock;
    }

    private static boolean isMiningDrill(LevelAccessor level, BlockPos pos) {
        return level.getBlockState(pos).getBlock() instanceof MiningDrillBlock;
    }
}
