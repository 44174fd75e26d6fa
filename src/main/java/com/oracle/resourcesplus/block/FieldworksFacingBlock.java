/*
 * Shared base for the machine blocks: it adds a four-way horizontal facing to the block state and,
 * on an empty-handed use, opens the menu of the block entity at that position when that entity is
 * a MenuProvider. Subclasses that add more properties must list FACING again in their own state
 * definition.
 */
package com.oracle.resourcesplus.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Base of the machine blocks: a horizontal facing, and using the block opens its block entity's menu, if it has one.
 */
public abstract class FieldworksFacingBlock extends Block {
    /**
     * Only the four horizontal directions are allowed, so FACING can never hold UP or DOWN.
     */
    public static final DirectionProperty FACING = DirectionProperty.create("facing", Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST);

    protected FieldworksFacingBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // A subclass that overrides this replaces the call, so it has to add FACING itself, as
        // MiningDrillBlock does.
        builder.add(FACING);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        // PASS lets the use fall through to other handling when there is no block entity or it
        // offers no menu.
        if (!(level.getBlockEntity(pos) instanceof MenuProvider menuProvider)) {
            return InteractionResult.PASS;
        }
        // The menu is opened only on the server, which then tells the client to show it; calling
        // openMenu on the client would do nothing useful.
        if (!level.isClientSide) {
            player.openMenu(menuProvider);
        }
        // sidedSuccess gives SUCCESS on the client, so the hand swings, and CONSUME on the server.
        return InteractionResult.sidedSuccess(level.isClientSide);
    }
}
