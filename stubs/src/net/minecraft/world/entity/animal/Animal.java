// Stand-in for Minecraft's Animal (abstract in the game; any animal here).
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Animal extends LivingEntity {
    public Animal(Level level) {
        super(level);
    }
}
