// Stand-in for Minecraft's ParticleTypes: the particles the mod shows, named by their ids.
package net.minecraft.core.particles;

public final class ParticleTypes {
    public static final ParticleOptions SMOKE = simple("minecraft:smoke");
    public static final ParticleOptions CRIT = simple("minecraft:crit");

    private ParticleTypes() {
    }

    private static ParticleOptions simple(String id) {
        return new ParticleOptions() {
            @Override
            public String toString() {
                return id;
            }
        };
    }
}
