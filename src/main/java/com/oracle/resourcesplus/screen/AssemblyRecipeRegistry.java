/*
 * Holds the assembly bench's fixed recipe list, built once on the first call to the synchronized
 * recipes() accessor and then shared by every lookup. Each entry pairs an id, a translatable
 * display name, nine grid ingredients and a result stack, and register appends them in source
 * order. findMatch walks that list and returns the first recipe whose matches accepts the grid,
 * byId compares ids in the same order, and getAll hands out an unmodifiable snapshot. The ModItems
 * lookups run inside the builder, so no recipe object exists until some public method is first
 * called.
 */
package com.oracle.resourcesplus.screen;

import com.oracle.resourcesplus.registry.ModItems;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;

/**
 * Assembly-bench recipes. Each recipe is a 3x3 grid of ingredients (empty slots use
 * {@link Ingredient#EMPTY}) and is looked up by the grid contents or by id.
 */
public final class AssemblyRecipeRegistry {
    /**
     * Not instantiable; all state and access are static.
     */
    private AssemblyRecipeRegistry() {}

    /**
     * Null until recipes() first runs; after that it holds the same list, in registration order,
     * and nothing in this class removes entries from it.
     */
    private static List<AssemblyRecipe> recipes;

    /**
     * Synchronized so two threads cannot both see null and build two lists: a second caller waits,
     * then finds the field set and returns the finished list. The field is assigned before entries
     * are added, so if building one entry throws, the field stays non-null and later calls return
     * only the entries added before that point.
     */
    private static synchronized List<AssemblyRecipe> recipes() {
        if (recipes == null) { // built lazily on first use
            // Must come before any register call, because register adds straight to this field and
            // would throw a NullPointerException on a null field.
            recipes = new ArrayList<>();

        // Arguments are id, display name, the nine grid ingredients written three per line as
        // rows, and the result stack; empty() marks a slot with no item.
        register(
                new AssemblyRecipe(
                        "assembly_bench",
                        Component.translatable("block.resources_plus.assembly_bench"),
                        List.of(
                                of(Items.IRON_INGOT), of(Items.PISTON), of(Items.IRON_INGOT),
                                of(Items.GLASS_PANE), of(Items.CRAFTING_TABLE), of(Items.GLASS_PANE),
                                of(Items.SMOOTH_STONE), of(Items.REDSTONE), of(Items.SMOOTH_STONE)),
                        new ItemStack(ModItems.ASSEMBLY_BENCH.get())));

        // The id and translation key differ from the ModItems constant it produces
        // (FIELDWORKS_GUIDEBOOK), so byId must be given this id string, not a name based on the
        // constant.
        register(
                new AssemblyRecipe(
                        "resources_plus_guidebook",
                        Component.translatable("item.resources_plus.resources_plus_guidebook"),
                        List.of(
                                of(Items.YELLOW_DYE), of(Items.PAPER), of(Items.YELLOW_DYE),
                                of(Items.BLACK_DYE), of(Items.BOOK), of(Items.BLACK_DYE),
                                empty(), of(Items.YELLOW_DYE), empty()),
                        new ItemStack(ModItems.FIELDWORKS_GUIDEBOOK.get())));

        register(
                new AssemblyRecipe(
                        "machine_frame",
                        Component.translatable("item.resources_plus.machine_frame"),
                        List.of(
                                of(Items.IRON_BARS), of(Items.IRON_INGOT), of(Items.IRON_BARS),
                                of(Items.COPPER_INGOT), of(Items.SMOOTH_STONE), of(Items.COPPER_INGOT),
                                of(Items.IRON_BARS), of(Items.IRON_INGOT), of(Items.IRON_BARS)),
                        new ItemStack(ModItems.MACHINE_FRAME.get())));

        register(
                new AssemblyRecipe(
                        "copper_motor",
                        Component.translatable("item.resources_plus.copper_motor"),
                        List.of(
                                of(Items.IRON_NUGGET), of(Items.COPPER_INGOT), of(Items.IRON_NUGGET),
                                of(Items.COPPER_INGOT), of(Items.REDSTONE), of(Items.COPPER_INGOT),
                                of(Items.IRON_NUGGET), of(Items.COPPER_INGOT), of(Items.IRON_NUGGET)),
                        new ItemStack(ModItems.COPPER_MOTOR.get())));

        register(
                new AssemblyRecipe(
                        "fuel_chamber",
                        Component.translatable("item.resources_plus.fuel_chamber"),
                        List.of(
                                of(Items.IRON_INGOT), of(Items.COAL), of(Items.IRON_INGOT),
                                of(Items.COAL), of(Items.FURNACE), of(Items.COAL),
                                of(Items.IRON_INGOT), of(Items.COAL), of(Items.IRON_INGOT)),
                        new ItemStack(ModItems.FUEL_CHAMBER.get())));

        register(
                new AssemblyRecipe(
                        "control_dial",
                        Component.translatable("item.resources_plus.control_dial"),
                        List.of(
                                of(Items.GLASS_PANE), of(Items.STONE_BUTTON), of(Items.GLASS_PANE),
                                of(Items.COPPER_INGOT), of(Items.REDSTONE), of(Items.COPPER_INGOT),
                                of(Items.GLASS_PANE), of(Items.STONE_BUTTON), of(Items.GLASS_PANE)),
                        new ItemStack(ModItems.CONTROL_DIAL.get())));

        register(
                new AssemblyRecipe(
                        "output_chute",
                        Component.translatable("item.resources_plus.output_chute"),
                        List.of(
                                empty(), of(Items.IRON_TRAPDOOR), empty(),
                                of(Items.HOPPER), of(Items.COPPER_INGOT), of(Items.HOPPER),
                                empty(), of(Items.IRON_TRAPDOOR), empty()),
                        new ItemStack(ModItems.OUTPUT_CHUTE.get())));

        register(
                new AssemblyRecipe(
                        "fence_linker",
                        Component.translatable("item.resources_plus.fence_linker"),
                        List.of(
                                empty(), of(Items.GLASS_PANE), empty(),
                                of(Items.COPPER_INGOT), of(Items.REDSTONE_TORCH), of(Items.COPPER_INGOT),
                                empty(), of(Items.STICK), empty()),
                        new ItemStack(ModItems.FENCE_LINKER.get())));

        register(
                new AssemblyRecipe(
                        "work_arm",
                        Component.translatable("item.resources_plus.work_arm"),
                        List.of(
                                empty(), of(Items.CHAIN), empty(),
                                of(Items.IRON_INGOT), of(Items.PISTON), of(Items.IRON_INGOT),
                                empty(), of(Items.CHAIN), empty()),
                        new ItemStack(ModItems.WORK_ARM.get())));

        register(
                new AssemblyRecipe(
                        "shearing_head",
                        Component.translatable("item.resources_plus.shearing_head"),
                        List.of(
                                empty(), of(Items.IRON_INGOT), empty(),
                                of(Items.IRON_INGOT), of(Items.SHEARS), of(Items.IRON_INGOT),
                                empty(), of(Items.IRON_INGOT), empty()),
                        new ItemStack(ModItems.SHEARING_HEAD.get())));

        // Takes a SHEARING_HEAD, made by the entry above, as its centre ingredient, so a shearing
        // head must be assembled before this recipe can be filled.
        register(
                new AssemblyRecipe(
                        "iron_drill_head",
                        Component.translatable("item.resources_plus.iron_drill_head"),
                        List.of(
                                empty(), of(Items.IRON_INGOT), empty(),
                                of(Items.IRON_INGOT), of(ModItems.SHEARING_HEAD.get()), of(Items.IRON_INGOT),
                                empty(), of(Items.REDSTONE), empty()),
                        new ItemStack(ModItems.IRON_DRILL_HEAD.get())));
        // Consumes an iron drill head at the centre, which itself consumed a shearing head; each
        // tier upgrades the previous one rather than starting fresh.
        register(
                new AssemblyRecipe(
                        "gold_drill_head",
                        Component.translatable("item.resources_plus.gold_drill_head"),
                        List.of(
                                empty(), of(Items.GOLD_INGOT), empty(),
                                of(Items.GOLD_INGOT), of(ModItems.IRON_DRILL_HEAD.get()), of(Items.GOLD_INGOT),
                                empty(), of(Items.REDSTONE), empty()),
                        new ItemStack(ModItems.GOLD_DRILL_HEAD.get())));
        // End of the chain: one diamond drill head costs four diamonds and a redstone block plus a
        // gold drill head, which in turn needed an iron drill head and a shearing head, four bench
        // runs in all.
        register(
                new AssemblyRecipe(
                        "diamond_drill_head",
                        Component.translatable("item.resources_plus.diamond_drill_head"),
                        List.of(
                                empty(), of(Items.DIAMOND), empty(),
                                of(Items.DIAMOND), of(ModItems.GOLD_DRILL_HEAD.get()), of(Items.DIAMOND),
                                empty(), of(Items.REDSTONE_BLOCK), empty()),
                        new ItemStack(ModItems.DIAMOND_DRILL_HEAD.get())));

        register(
                new AssemblyRecipe(
                        "milking_pump",
                        Component.translatable("item.resources_plus.milking_pump"),
                        List.of(
                                of(Items.GLASS_BOTTLE), of(Items.BUCKET), of(Items.GLASS_BOTTLE),
                                empty(), of(Items.COPPER_INGOT), empty(),
                                empty(), of(Items.BUCKET), empty()),
                        new ItemStack(ModItems.MILKING_PUMP.get())));

        register(
                new AssemblyRecipe(
                        "breeding_trough",
                        Component.translatable("item.resources_plus.breeding_trough"),
                        List.of(
                                empty(), of(Items.IRON_INGOT), empty(),
                                empty(), of(Items.BOWL), empty(),
                                empty(), of(Items.COPPER_INGOT), empty()),
                        new ItemStack(ModItems.BREEDING_TROUGH.get())));

        // From here on, grids use intermediate parts made by earlier entries (motor, fuel chamber,
        // frame, dial), and the display name uses a recipe.* translation key instead of item.* or
        // block.*.
        register(
                new AssemblyRecipe(
                        "feed_hopper",
                        Component.translatable("recipe.resources_plus.feed_hopper"),
                        List.of(
                                of(Items.IRON_BARS), of(ModItems.COPPER_MOTOR.get()), of(Items.IRON_BARS),
                                of(Items.GLASS_PANE), of(ModItems.FUEL_CHAMBER.get()), of(Items.GLASS_PANE),
                                of(ModItems.MACHINE_FRAME.get()), of(Items.REDSTONE), of(ModItems.CONTROL_DIAL.get())),
                        new ItemStack(ModItems.FEED_HOPPER.get())));

        register(
                new AssemblyRecipe(
                        "resource_hub",
                        Component.translatable("recipe.resources_plus.resource_hub"),
                        List.of(
                                of(Items.IRON_BARS), of(ModItems.OUTPUT_CHUTE.get()), of(Items.IRON_BARS),
                                of(Items.GLASS_PANE), of(ModItems.CONTROL_DIAL.get()), of(Items.GLASS_PANE),
                                of(ModItems.MACHINE_FRAME.get()), of(ModItems.COPPER_MOTOR.get()), of(ModItems.OUTPUT_CHUTE.get())),
                        new ItemStack(ModItems.RESOURCE_HUB.get())));

        register(
                new AssemblyRecipe(
                        "output_crate",
                        Component.translatable("recipe.resources_plus.output_crate"),
                        List.of(
                                of(Items.IRON_BARS), of(ModItems.OUTPUT_CHUTE.get()), of(Items.IRON_BARS),
                                of(Items.TINTED_GLASS), of(Items.BARREL), of(Items.TINTED_GLASS),
                                of(Items.HOPPER), of(ModItems.MACHINE_FRAME.get()), of(Items.HOPPER)),
                        new ItemStack(ModItems.OUTPUT_CRATE.get())));

        // Nine distinct mod parts, one per slot, each produced by an earlier entry in this list,
        // so every intermediate recipe above must be run once before this one.
        register(
                new AssemblyRecipe(
                        "ranch_controller",
                        Component.translatable("recipe.resources_plus.ranch_controller"),
                        List.of(
                                of(ModItems.FENCE_LINKER.get()), of(ModItems.WORK_ARM.get()), of(ModItems.CONTROL_DIAL.get()),
                                of(ModItems.COPPER_MOTOR.get()), of(ModItems.MACHINE_FRAME.get()), of(ModItems.FUEL_CHAMBER.get()),
                                of(ModItems.SHEARING_HEAD.get()), of(ModItems.MILKING_PUMP.get()), of(ModItems.OUTPUT_CHUTE.get())),
                        new ItemStack(ModItems.RANCH_CONTROLLER.get())));

        // Needs two copper motors; matches the crafting-table mining drill except for the top
        // corners, which are iron bars here and empty there.
        register(
                new AssemblyRecipe(
                        "mining_drill",
                        Component.translatable("recipe.resources_plus.mining_drill"),
                        List.of(
                                of(Items.IRON_BARS), of(ModItems.SHEARING_HEAD.get()), of(Items.IRON_BARS),
                                of(ModItems.COPPER_MOTOR.get()), of(ModItems.MACHINE_FRAME.get()), of(ModItems.COPPER_MOTOR.get()),
                                of(Items.REDSTONE), of(ModItems.OUTPUT_CHUTE.get()), of(Items.REDSTONE)),
                        new ItemStack(ModItems.MINING_DRILL.get())));
        }
        // Returns the live list, not a copy; methods in this class only iterate it, and getAll
        // copies it before it leaves the class.
        return recipes;
    }

    /**
     * Only usable while recipes() is building, since it appends to the field directly; it does no
     * duplicate-id check, so a repeated id would be hidden from byId by the earlier entry.
     */
    private static void register(AssemblyRecipe recipe) {
        recipes.add(recipe);
    }

        /** All recipes, as an immutable copy. */
        public static List<AssemblyRecipe> getAll() {
        // Calling recipes() here also triggers the first build; adding to or removing from the
        // returned list throws UnsupportedOperationException and leaves the registry's own list
        // unchanged.
        return List.copyOf(recipes());
    }

    /** The first recipe matching the given grid contents, or null. */
    public static AssemblyRecipe findMatch(List<ItemStack> gridContents) {
        // Checks recipes in registration order and stops at the first hit, so if two grids could
        // both match the same contents, the earlier entry wins.
        for (AssemblyRecipe recipe : recipes()) {
            if (recipe.matches(gridContents)) {
                return recipe;
            }
        }
        // Returns null rather than throwing when nothing matches, so callers must check the result
        // before use.
        return null;
    }

    /** Recipe by id, or null. */
    public static AssemblyRecipe byId(String id) {
        for (AssemblyRecipe recipe : recipes()) {
            // Exact, case-sensitive string comparison; a null id never matches because
            // equals(null) is false, so the method falls through to null.
            if (recipe.id().equals(id)) {
                return recipe;
            }
        }
        return null;
    }

    /**
     * Wraps one item as a single-item ingredient; taking ItemLike lets both vanilla Items
     * constants and the values from ModItems ...get() be passed.
     */
    private static Ingredient of(ItemLike item) {
        return Ingredient.of(item);
    }

    /**
     * Returns the shared Ingredient.EMPTY constant, used for grid slots that hold no item.
     */
    private static Ingredient empty() {
        return Ingredient.EMPTY;
    }
}
