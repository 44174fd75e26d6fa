// Stand-in for Minecraft's MapColor: the colours the mod's blocks use on maps.
package net.minecraft.world.level.material;

public final class MapColor {
    public static final MapColor WOOD = new MapColor();
    public static final MapColor COLOR_BROWN = new MapColor();
    public static final MapColor METAL = new MapColor();

    private MapColor() {
    }
}
