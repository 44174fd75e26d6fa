// Stand-in for Minecraft's Blocks: the vanilla blocks the mod names, under minecraft: ids, with their strength.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour;

public final class Blocks {
    public static final Block AIR = register("air", 0.0F);
    public static final Block STONE = register("stone", 1.5F);
    public static final Block GRANITE = register("granite", 1.5F);
    public static final Block DIORITE = register("diorite", 1.5F);
    public static final Block ANDESITE = register("andesite", 1.5F);
    /**
     * No snowy property here, unlike Minecraft's grass block, podzol and mycelium.
     */
    public static final Block GRASS_BLOCK = register("grass_block", 0.6F);
    public static final Block DIRT = register("dirt", 0.5F);
    public static final Block COARSE_DIRT = register("coarse_dirt", 0.5F);
    public static final Block PODZOL = register("podzol", 0.5F);
    public static final Block BEDROCK = register("bedrock", -1.0F);
    public static final Block SAND = register("sand", 0.5F);
    public static final Block GRAVEL = register("gravel", 0.6F);
    public static final Block GOLD_ORE = register("gold_ore", 3.0F);
    public static final Block DEEPSLATE_GOLD_ORE = register("deepslate_gold_ore", 4.5F);
    public static final Block IRON_ORE = register("iron_ore", 3.0F);
    public static final Block DEEPSLATE_IRON_ORE = register("deepslate_iron_ore", 4.5F);
    public static final Block COAL_ORE = register("coal_ore", 3.0F);
    public static final Block DEEPSLATE_COAL_ORE = register("deepslate_coal_ore", 4.5F);
    public static final Block NETHER_GOLD_ORE = register("nether_gold_ore", 3.0F);
    public static final Block LAPIS_ORE = register("lapis_ore", 3.0F);
    public static final Block DEEPSLATE_LAPIS_ORE = register("deepslate_lapis_ore", 4.5F);
    public static final Block GOLD_BLOCK = register("gold_block", 3.0F);
    public static final Block IRON_BLOCK = register("iron_block", 5.0F);
    public static final Block SPAWNER = register("spawner", 5.0F);
    public static final Block DIAMOND_ORE = register("diamond_ore", 3.0F);
    public static final Block DEEPSLATE_DIAMOND_ORE = register("deepslate_diamond_ore", 4.5F);
    public static final Block DIAMOND_BLOCK = register("diamond_block", 5.0F);
    public static final Block REDSTONE_ORE = register("redstone_ore", 3.0F);
    public static final Block DEEPSLATE_REDSTONE_ORE = register("deepslate_redstone_ore", 4.5F);
    public static final Block CLAY = register("clay", 0.6F);
    public static final Block NETHERRACK = register("netherrack", 0.4F);
    /**
     * Basalt and deepslate have no axis property here; Minecraft makes both rotated pillars.
     */
    public static final Block BASALT = register("basalt", 1.25F);
    /**
     * Minecraft's chain is a ChainBlock that can also be waterlogged; this one has only the axis.
     */
    public static final Block CHAIN = register("chain", new RotatedPillarBlock(BlockBehaviour.Properties.of().strength(5.0F)));
    public static final Block MYCELIUM = register("mycelium", 0.6F);
    public static final Block EMERALD_ORE = register("emerald_ore", 3.0F);
    public static final Block DEEPSLATE_EMERALD_ORE = register("deepslate_emerald_ore", 4.5F);
    public static final Block EMERALD_BLOCK = register("emerald_block", 5.0F);
    public static final Block NETHER_QUARTZ_ORE = register("nether_quartz_ore", 3.0F);
    public static final Block REDSTONE_BLOCK = register("redstone_block", 5.0F);
    public static final Block QUARTZ_BLOCK = register("quartz_block", 0.8F);
    public static final Block COAL_BLOCK = register("coal_block", 5.0F);
    public static final Block LAPIS_BLOCK = register("lapis_block", 3.0F);
    public static final Block ANCIENT_DEBRIS = register("ancient_debris", 30.0F);
    public static final Block BLACKSTONE = register("blackstone", 1.5F);
    public static final Block AMETHYST_BLOCK = register("amethyst_block", 1.5F);
    public static final Block BUDDING_AMETHYST = register("budding_amethyst", 1.5F);
    public static final Block AMETHYST_CLUSTER = register("amethyst_cluster", 1.5F);
    public static final Block LARGE_AMETHYST_BUD = register("large_amethyst_bud", 1.5F);
    public static final Block MEDIUM_AMETHYST_BUD = register("medium_amethyst_bud", 1.5F);
    public static final Block SMALL_AMETHYST_BUD = register("small_amethyst_bud", 1.5F);
    public static final Block TUFF = register("tuff", 1.5F);
    public static final Block CALCITE = register("calcite", 0.75F);
    public static final Block COPPER_ORE = register("copper_ore", 3.0F);
    public static final Block DEEPSLATE_COPPER_ORE = register("deepslate_copper_ore", 4.5F);
    public static final Block COPPER_BLOCK = register("copper_block", 3.0F);
    public static final Block CUT_COPPER = register("cut_copper", 3.0F);
    public static final Block EXPOSED_CUT_COPPER = register("exposed_cut_copper", 3.0F);
    public static final Block DEEPSLATE = register("deepslate", 3.0F);
    public static final Block RAW_IRON_BLOCK = register("raw_iron_block", 5.0F);
    public static final Block RAW_COPPER_BLOCK = register("raw_copper_block", 5.0F);
    public static final Block RAW_GOLD_BLOCK = register("raw_gold_block", 5.0F);
    public static final Block ROOTED_DIRT = register("rooted_dirt", 0.5F);
    public static final Block MUD = register("mud", 0.5F);

    private Blocks() {
    }

    /**
     * Each block made this way is a plain Block with no state properties and only a destroy time;
     * in Minecraft many of these, such as sand, the ores and the spawner, are subclasses with
     * their own behaviour.
     */
    private static Block register(String path, float strength) {
        return register(path, new Block(BlockBehaviour.Properties.of().strength(strength)));
    }

    private static Block register(String path, Block block) {
        return BuiltInRegistries.BLOCK.register(ResourceLocation.withDefaultNamespace(path), block);
    }
}
