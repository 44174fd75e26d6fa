// Stand-in for Minecraft's Items: the vanilla items the mod names, under minecraft: ids; every vanilla block gets
// its block item, as in the game.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public final class Items {
    public static final Item AIR = register("air", new Item(new Item.Properties()));

    static {
        Block air = Blocks.AIR;
        // Gives every minecraft block but air an item, while in the game some blocks, such as fire
        // or wall torches, have none.
        for (Block block : BuiltInRegistries.BLOCK) {
            ResourceLocation id = BuiltInRegistries.BLOCK.getKey(block);
            if (block != air && id.getNamespace().equals("minecraft")) {
                BuiltInRegistries.ITEM.register(id, new BlockItem(block, new Item.Properties()));
            }
        }
    }

    public static final Item ANCIENT_DEBRIS = Item.byBlock(Blocks.ANCIENT_DEBRIS);
    public static final Item CHAIN = Item.byBlock(Blocks.CHAIN);
    public static final Item COAL_BLOCK = Item.byBlock(Blocks.COAL_BLOCK);
    public static final Item COPPER_ORE = Item.byBlock(Blocks.COPPER_ORE);
    public static final Item DEEPSLATE_COPPER_ORE = Item.byBlock(Blocks.DEEPSLATE_COPPER_ORE);
    public static final Item DEEPSLATE_GOLD_ORE = Item.byBlock(Blocks.DEEPSLATE_GOLD_ORE);
    public static final Item DEEPSLATE_IRON_ORE = Item.byBlock(Blocks.DEEPSLATE_IRON_ORE);
    public static final Item GOLD_ORE = Item.byBlock(Blocks.GOLD_ORE);
    public static final Item IRON_ORE = Item.byBlock(Blocks.IRON_ORE);
    public static final Item REDSTONE_BLOCK = Item.byBlock(Blocks.REDSTONE_BLOCK);

    public static final Item AMETHYST_SHARD = register("amethyst_shard");
    public static final Item BARREL = register("barrel");
    public static final Item BLACK_DYE = register("black_dye");
    public static final Item BLAZE_ROD = register("blaze_rod");
    public static final Item BOOK = register("book");
    public static final Item BOWL = register("bowl");
    /**
     * A plain item here, so using it picks up no fluid, unlike the game's bucket.
     */
    public static final Item BUCKET = register("bucket", new Item(new Item.Properties().stacksTo(16)));
    public static final Item CHARCOAL = register("charcoal");
    public static final Item CHEST = register("chest");
    public static final Item COAL = register("coal");
    public static final Item COPPER_INGOT = register("copper_ingot");
    public static final Item CRAFTING_TABLE = register("crafting_table");
    public static final Item DIAMOND = register("diamond");
    public static final Item DRIED_KELP_BLOCK = register("dried_kelp_block");
    public static final Item EMERALD = register("emerald");
    public static final Item EXPERIENCE_BOTTLE = register("experience_bottle");
    public static final Item FURNACE = register("furnace");
    public static final Item GLASS_BOTTLE = register("glass_bottle");
    public static final Item GLASS_PANE = register("glass_pane");
    public static final Item GOLD_INGOT = register("gold_ingot");
    public static final Item HOPPER = register("hopper");
    public static final Item IRON_BARS = register("iron_bars");
    public static final Item IRON_INGOT = register("iron_ingot");
    public static final Item IRON_NUGGET = register("iron_nugget");
    public static final Item IRON_TRAPDOOR = register("iron_trapdoor");
    public static final Item LAPIS_LAZULI = register("lapis_lazuli");
    /**
     * A plain item with no fluid and no bucket left after crafting, unlike the game's lava bucket.
     */
    public static final Item LAVA_BUCKET = register("lava_bucket", new Item(new Item.Properties().stacksTo(1)));
    public static final Item NETHERITE_SCRAP = register("netherite_scrap");
    public static final Item OAK_FENCE = register("oak_fence");
    public static final Item OAK_PLANKS = register("oak_planks");
    public static final Item PAPER = register("paper");
    public static final Item PISTON = register("piston");
    public static final Item QUARTZ = register("quartz");
    public static final Item RAW_COPPER = register("raw_copper");
    public static final Item RAW_GOLD = register("raw_gold");
    public static final Item RAW_IRON = register("raw_iron");
    public static final Item REDSTONE = register("redstone");
    public static final Item REDSTONE_TORCH = register("redstone_torch");
    /**
     * A plain item with no damage or mining speed, unlike the game's shears, and durability here
     * only caps the stack at one.
     */
    public static final Item SHEARS = register("shears", new Item(new Item.Properties().durability(238)));
    public static final Item SMOOTH_STONE = register("smooth_stone");
    public static final Item STICK = register("stick");
    public static final Item STONE_BUTTON = register("stone_button");
    public static final Item TINTED_GLASS = register("tinted_glass");
    public static final Item YELLOW_DYE = register("yellow_dye");

    private Items() {
    }

    private static Item register(String path) {
        return register(path, new Item(new Item.Properties()));
    }

    private static Item register(String path, Item item) {
        return BuiltInRegistries.ITEM.register(ResourceLocation.withDefaultNamespace(path), item);
    }
}
