/*
 * Maps each mod item to its crafting-table recipe, built lazily on the first get or hasRecipe
 * call. The builder fills a HashMap through register, which keys every entry by the result stack's
 * Item, so lookups go by what a recipe produces rather than by its id string. Each entry holds an
 * id, nine grid ingredients in rows of three, and the result; unlike the assembly list there is no
 * display name and no search by grid contents.
 */
package com.oracle.resourcesplus.screen;

import com.oracle.resourcesplus.registry.ModItems;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;

/**
 * Crafting-table recipe registry: 3×3 grid recipes for the mod's items, keyed by the
 * result item.
 */
public final class CraftingRecipeRegistry {
    /**
     * Not instantiable; everything is reached through the static methods.
     */
    private CraftingRecipeRegistry() {}

    // Built lazily on first use.
    private static Map<ItemLike, CraftingRecipe> recipes = null;

    /**
     * Runs without a lock; the map is assigned before it is filled, and register depends on that
     * assignment having happened first.
     */
    private static Map<ItemLike, CraftingRecipe> recipes() {
        if (recipes == null) {
        recipes = new HashMap<>();

        // Arguments are id, the nine grid ingredients in rows of three, and the result; the
        // result's Item becomes the map key.
        register("assembly_bench",
                List.of(of(Items.OAK_PLANKS), of(Items.OAK_PLANKS), of(Items.OAK_PLANKS),
                        of(Items.COPPER_INGOT), of(Items.CRAFTING_TABLE), of(Items.COPPER_INGOT),
                        of(Items.STICK), empty(), of(Items.STICK)),
                new ItemStack(ModItems.ASSEMBLY_BENCH.get()));

        // Stored under the FIELDWORKS_GUIDEBOOK item, so get must be given that item; the id
        // string is never used for lookup. Only the top-left two-by-two corner holds items.
        register("resources_plus_guidebook",
                List.of(of(Items.COPPER_INGOT), of(Items.PAPER), empty(),
                        of(Items.PAPER), of(Items.BOOK), empty(),
                        empty(), empty(), empty()),
                new ItemStack(ModItems.FIELDWORKS_GUIDEBOOK.get()));

        register("machine_frame",
                List.of(empty(), of(Items.IRON_INGOT), empty(),
                        of(Items.IRON_INGOT), of(Items.COPPER_INGOT), of(Items.IRON_INGOT),
                        empty(), of(Items.IRON_INGOT), empty()),
                new ItemStack(ModItems.MACHINE_FRAME.get()));

        register("copper_motor",
                List.of(empty(), of(Items.COPPER_INGOT), empty(),
                        of(Items.IRON_INGOT), of(Items.REDSTONE), of(Items.IRON_INGOT),
                        empty(), of(Items.COPPER_INGOT), empty()),
                new ItemStack(ModItems.COPPER_MOTOR.get()));

        // The centre slot is empty here, so this grid uses only four items: two iron ingots and
        // two charcoal.
        register("fuel_chamber",
                List.of(empty(), of(Items.IRON_INGOT), empty(),
                        of(Items.CHARCOAL), empty(), of(Items.CHARCOAL),
                        empty(), of(Items.IRON_INGOT), empty()),
                new ItemStack(ModItems.FUEL_CHAMBER.get()));

        register("work_arm",
                List.of(of(Items.IRON_INGOT), empty(), of(Items.IRON_INGOT),
                        empty(), of(Items.COPPER_INGOT), empty(),
                        empty(), of(Items.STICK), empty()),
                new ItemStack(ModItems.WORK_ARM.get()));

        register("shearing_head",
                List.of(empty(), of(Items.IRON_INGOT), empty(),
                        of(Items.IRON_INGOT), of(Items.IRON_INGOT), of(Items.IRON_INGOT),
                        empty(), of(Items.IRON_INGOT), empty()),
                new ItemStack(ModItems.SHEARING_HEAD.get()));

        // Needs a shearing head made at this same table, and the gold and diamond heads below each
        // need the previous tier, so a diamond head takes four crafts in sequence.
        register("iron_drill_head",
                List.of(empty(), of(Items.IRON_INGOT), empty(),
                        of(Items.IRON_INGOT), of(ModItems.SHEARING_HEAD.get()), of(Items.IRON_INGOT),
                        empty(), of(Items.IRON_INGOT), empty()),
                new ItemStack(ModItems.IRON_DRILL_HEAD.get()));
        register("gold_drill_head",
                List.of(empty(), of(Items.GOLD_INGOT), empty(),
                        of(Items.GOLD_INGOT), of(ModItems.IRON_DRILL_HEAD.get()), of(Items.GOLD_INGOT),
                        empty(), of(Items.GOLD_INGOT), empty()),
                new ItemStack(ModItems.GOLD_DRILL_HEAD.get()));
        register("diamond_drill_head",
                List.of(empty(), of(Items.DIAMOND), empty(),
                        of(Items.DIAMOND), of(ModItems.GOLD_DRILL_HEAD.get()), of(Items.DIAMOND),
                        empty(), of(Items.DIAMOND), empty()),
                new ItemStack(ModItems.DIAMOND_DRILL_HEAD.get()));

        register("milking_pump",
                List.of(empty(), of(Items.BUCKET), empty(),
                        of(Items.COPPER_INGOT), of(Items.IRON_INGOT), of(Items.COPPER_INGOT),
                        empty(), of(Items.BUCKET), empty()),
                new ItemStack(ModItems.MILKING_PUMP.get()));

        register("breeding_trough",
                List.of(of(Items.OAK_PLANKS), empty(), of(Items.OAK_PLANKS),
                        of(Items.OAK_PLANKS), of(Items.OAK_PLANKS), of(Items.OAK_PLANKS),
                        empty(), of(Items.IRON_INGOT), empty()),
                new ItemStack(ModItems.BREEDING_TROUGH.get()));

        register("control_dial",
                List.of(empty(), of(Items.REDSTONE), empty(),
                        of(Items.GLASS_PANE), of(Items.COPPER_INGOT), of(Items.GLASS_PANE),
                        empty(), of(Items.REDSTONE), empty()),
                new ItemStack(ModItems.CONTROL_DIAL.get()));

        register("output_chute",
                List.of(of(Items.IRON_INGOT), empty(), of(Items.IRON_INGOT),
                        of(Items.IRON_INGOT), of(Items.CHEST), of(Items.IRON_INGOT),
                        empty(), of(Items.IRON_INGOT), empty()),
                new ItemStack(ModItems.OUTPUT_CHUTE.get()));

        // Uses two control dials, two copper motors and two fuel chambers but, unlike the assembly
        // version, no fence linker, shearing head or milking pump.
        register("ranch_controller",
                List.of(of(ModItems.CONTROL_DIAL.get()), of(ModItems.WORK_ARM.get()), of(ModItems.CONTROL_DIAL.get()),
                        of(ModItems.COPPER_MOTOR.get()), of(ModItems.MACHINE_FRAME.get()), of(ModItems.COPPER_MOTOR.get()),
                        of(ModItems.FUEL_CHAMBER.get()), of(ModItems.OUTPUT_CHUTE.get()), of(ModItems.FUEL_CHAMBER.get())),
                new ItemStack(ModItems.RANCH_CONTROLLER.get()));

        register("mining_drill",
                List.of(empty(), of(ModItems.SHEARING_HEAD.get()), empty(),
                        of(ModItems.COPPER_MOTOR.get()), of(ModItems.MACHINE_FRAME.get()), of(ModItems.COPPER_MOTOR.get()),
                        of(Items.REDSTONE), of(ModItems.OUTPUT_CHUTE.get()), of(Items.REDSTONE)),
                new ItemStack(ModItems.MINING_DRILL.get()));

        // Consumes a breeding trough from its own entry above; the order of entries does not
        // matter for lookups, since the map is keyed by result.
        register("feed_hopper",
                List.of(of(Items.OAK_PLANKS), of(ModItems.BREEDING_TROUGH.get()), of(Items.OAK_PLANKS),
                        of(Items.OAK_PLANKS), of(Items.HOPPER), of(Items.OAK_PLANKS),
                        empty(), of(Items.CHEST), empty()),
                new ItemStack(ModItems.FEED_HOPPER.get()));

        register("resource_hub",
                List.of(of(Items.OAK_PLANKS), of(Items.REDSTONE), of(Items.OAK_PLANKS),
                        of(Items.PAPER), of(ModItems.CONTROL_DIAL.get()), of(Items.PAPER),
                        of(Items.OAK_PLANKS), of(ModItems.OUTPUT_CHUTE.get()), of(Items.OAK_PLANKS)),
                new ItemStack(ModItems.RESOURCE_HUB.get()));

        register("output_crate",
                List.of(of(Items.OAK_PLANKS), of(Items.PAPER), of(Items.OAK_PLANKS),
                        of(Items.PAPER), of(Items.BARREL), of(Items.PAPER),
                        of(Items.OAK_PLANKS), of(ModItems.OUTPUT_CHUTE.get()), of(Items.OAK_PLANKS)),
                new ItemStack(ModItems.OUTPUT_CRATE.get()));

        register("fence_linker",
                List.of(empty(), of(Items.STICK), empty(),
                        of(Items.COPPER_INGOT), of(Items.REDSTONE), of(Items.COPPER_INGOT),
                        empty(), of(Items.STICK), empty()),
                new ItemStack(ModItems.FENCE_LINKER.get()));
        }
        // Returns the live map; get and hasRecipe only read from it.
        return recipes;
    }

    /** The recipe that produces this item, or null when there is none. */
    public static CraftingRecipe get(ItemLike item) {
        // Uses HashMap equality against the stored Item keys, so the argument must equal the
        // result's Item to be found; an item with no recipe yields null.
        return recipes().get(item);
    }

    public static boolean hasRecipe(ItemLike item) {
        // True exactly when get would return non-null, since register never stores a null value.
        return recipes().containsKey(item);
    }

    /**
     * put replaces any earlier entry for the same result Item, so if two registrations produced
     * the same item only the later one would be kept.
     */
    private static void register(String id, List<Ingredient> ingredients, ItemStack result) {
        recipes.put(
                result.getItem(),
                new CraftingRecipe(id, ingredients, result));
    }

    /**
     * Wraps one item as a single-item ingredient, for vanilla and mod items alike.
     */
    private static Ingredient of(ItemLike item) {
        return Ingredient.of(item);
    }

    /**
     * Returns the shared Ingredient.EMPTY constant, marking a grid slot with no item.
     */
    private static Ingredient empty() {
        return Ingredient.EMPTY;
    }
}
