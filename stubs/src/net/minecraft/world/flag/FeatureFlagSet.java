// Stand-in for Minecraft's FeatureFlagSet: the features a registered thing needs; every feature is on here.
package net.minecraft.world.flag;

public final class FeatureFlagSet {
}
