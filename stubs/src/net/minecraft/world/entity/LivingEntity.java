// Stand-in for Minecraft's LivingEntity: an entity with health, alive while it has some.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    private float health = 20.0F;

    protected LivingEntity(Level level) {
        super(level);
    }

    /**
     * Health is not clamped here, while Minecraft clamps it to the max health.
     */
    public void setHealth(float health) {
        this.health = health;
    }

    @Override
    public boolean isAlive() {
        return health > 0.0F;
    }
}
