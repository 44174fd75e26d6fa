/*
 * Finds the living animals within a box around a block position.
 */
package com.oracle.resourcesplus.util;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public final class FieldworksPenScanner {
    private FieldworksPenScanner() {
    }

    public static List<Animal> findNearbyPenAnimals(Level level, BlockPos pos, int radius) {
        // The one-block box grows by radius horizontally and 3 vertically; radius 5 searches 11 by
        // 7 by 11 blocks.
        AABB box = new AABB(pos).inflate(radius, 3.0D, radius);
        return level.getEntitiesOfClass(Animal.class, box, LivingEntity::isAlive);
    }
}
