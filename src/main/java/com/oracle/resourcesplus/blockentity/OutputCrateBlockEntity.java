/*
 * Output crate entity: a StoreBlockEntity registered under the output crate type with its own
 * title, plus a lookup that finds the closest crate around a position. Callers use that lookup to
 * choose where to put items.
 */
package com.oracle.resourcesplus.blockentity;

import com.oracle.resourcesplus.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Output crate: the store that takes the products from conveyor belts and from the feed hopper.
 */
public class OutputCrateBlockEntity extends StoreBlockEntity {
    public OutputCrateBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.OUTPUT_CRATE.get(), pos, state);
    }

    /** The nearest output crate within the radius, or null. */
    public static OutputCrateBlockEntity findNearby(Level level, BlockPos center, int radius) {
        OutputCrateBlockEntity nearest = null;
        // Scans a cube of side 2 * radius + 1, so radius 2 checks 125 positions; radius 0 checks
        // only the center and a negative radius checks none and returns null.
        for (int dx = -radius; dx <= radius; dx++) {
            for (int dy = -radius; dy <= radius; dy++) {
                for (int dz = -radius; dz <= radius; dz++) {
                    BlockPos pos = center.offset(dx, dy, dz);
                    if (level.getBlockEntity(pos) instanceof OutputCrateBlockEntity crate
                            && (nearest == null || center.distSqr(pos) < center.distSqr(nearest.getBlockPos()))) {
                        nearest = crate;
                    }
                }
            }
        }
        return nearest;
    }

    @Override
    public Component getDisplayName() {
        return Component.translatable("container.resources_plus.output_crate");
    }
}
