// Stand-in for Minecraft's SoundType: the two sound sets the mod's blocks use.
package net.minecraft.world.level.block;

public final class SoundType {
    public static final SoundType WOOD = new SoundType();
    public static final SoundType COPPER = new SoundType();

    private SoundType() {
    }
}
