// Stand-in for Minecraft's SoundEvents: the one sound the mod plays.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    public static final SoundEvent GRINDSTONE_USE = new SoundEvent(ResourceLocation.withDefaultNamespace("block.grindstone.use"));

    private SoundEvents() {
    }
}
