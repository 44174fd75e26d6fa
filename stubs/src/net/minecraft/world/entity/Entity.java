// Stand-in for Minecraft's Entity: a thing at a position in a level.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public abstract class Entity {
    private final Level level;
    private double x;
    private double y;
    private double z;

    protected Entity(Level level) {
        this.level = level;
    }

    public Level level() {
        return level;
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    /** Entities do not move here: the stand-in has no entity physics. */
    public void setDeltaMovement(double x, double y, double z) {
    }

    /**
     * This is always true here, while Minecraft's Entity counts as alive until it is removed.
     */
    public boolean isAlive() {
        return true;
    }
}
