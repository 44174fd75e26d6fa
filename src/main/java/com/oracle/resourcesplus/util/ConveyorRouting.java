/*
 * Hands an item stack to a conveyor belt beside a block, but only to a belt whose chain leads to a
 * block entity of a requested type. sendToConveyor tries the neighbours in an order based on the
 * source block's facing. Before anything is inserted, canReachTarget walks each candidate chain.
 */
package com.oracle.resourcesplus.util;

import com.oracle.resourcesplus.block.ConveyorBeltBlock;
import com.oracle.resourcesplus.block.FieldworksFacingBlock;
import com.oracle.resourcesplus.blockentity.ConveyorBeltBlockEntity;

import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public final class ConveyorRouting {
    /**
     * Caps how many belts a route walk examines; a longer chain counts as not reaching the target.
     */
    private static final int MAX_ROUTE_STEPS = 24;

    private ConveyorRouting() {
    }

    public static boolean sendToConveyor(Level level, BlockPos origin, ItemStack stack, Class<? extends BlockEntity> targetType) {
        if (level == null || origin == null || stack == null || stack.isEmpty() || targetType == null) {
            return false;
        }

        // Only the four horizontal neighbours are tried; the first belt that both reaches the
        // target and takes the whole stack wins.
        for (Direction direction : preferredDirections(level.getBlockState(origin))) {
            BlockPos conveyorPos = origin.relative(direction);
            BlockEntity blockEntity = level.getBlockEntity(conveyorPos);
            if (!(blockEntity instanceof ConveyorBeltBlockEntity conveyor) || !canReachTarget(level, conveyorPos, targetType)) {
                continue;
            }

            // insert gets a copy, so the caller's stack is not changed here; success needs nothing
            // left over, otherwise the next direction is tried.
            ItemStack remaining = conveyor.insert(stack.copy());
            if (remaining.isEmpty()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Front first, then right, left and behind; a block facing north gives north, east, west,
     * south. Without a facing property a fixed north, east, south, west order is used.
     */
    private static Direction[] preferredDirections(BlockState state) {
        if (state == null || !state.hasProperty(FieldworksFacingBlock.FACING)) {
            return new Direction[] {Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST};
        }

        Direction facing = state.getValue(FieldworksFacingBlock.FACING);
        return new Direction[] {
                facing,
                facing.getClockWise(),
                facing.getCounterClockWise(),
                facing.getOpposite()
        };
    }

    // Follows the belt chain from startPos and reports whether it ends at a block entity of the target type.
    private static boolean canReachTarget(Level level, BlockPos startPos, Class<? extends BlockEntity> targetType) {
        Set<BlockPos> visited = new LinkedHashSet<>();
        BlockPos currentPos = startPos;

        // Stops after MAX_ROUTE_STEPS belts, or when visited.add fails on a position already seen,
        // so four belts in a ring end with false on the fifth pass instead of cycling.
        for (int i = 0; i < MAX_ROUTE_STEPS && visited.add(currentPos); i++) {
            BlockState state = level.getBlockState(currentPos);
            if (!(state.getBlock() instanceof ConveyorBeltBlock) || !state.hasProperty(FieldworksFacingBlock.FACING)) {
                return false;
            }

            Direction facing = state.getValue(FieldworksFacingBlock.FACING);
            BlockPos nextPos = currentPos.relative(facing);
            BlockEntity nextEntity = level.getBlockEntity(nextPos);
            // The target test comes first, so the block in front of the last belt may be any block
            // entity of the target type.
            if (targetType.isInstance(nextEntity)) {
                return true;
            }
            if (!(nextEntity instanceof ConveyorBeltBlockEntity)) {
                return false;
            }

            currentPos = nextPos;
        }

        return false;
    }
}
