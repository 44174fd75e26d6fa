/*
 * Registers the mod's items in the resources_plus namespace. Each machine block gets an item that
 * places it facing a direction, and two special items have their own classes. Crafting parts are
 * plain items with default properties. Block items call get() on ModBlocks holders inside their
 * suppliers, so blocks must be registered before items resolve.
 */
package com.oracle.resourcesplus.registry;

import com.oracle.resourcesplus.item.DirectionalPlacementBlockItem;
import com.oracle.resourcesplus.item.FenceLinkerItem;
import com.oracle.resourcesplus.item.FieldworksGuidebookItem;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModItems {
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("resources_plus");

    /**
     * Each machine item shares its block's id and goes through directionalBlock.
     */
    public static final DeferredItem<BlockItem> ASSEMBLY_BENCH = directionalBlock("assembly_bench", ModBlocks.ASSEMBLY_BENCH);
    public static final DeferredItem<BlockItem> RANCH_CONTROLLER = directionalBlock("ranch_controller", ModBlocks.RANCH_CONTROLLER);
    public static final DeferredItem<BlockItem> FEED_HOPPER = directionalBlock("feed_hopper", ModBlocks.FEED_HOPPER);
    public static final DeferredItem<BlockItem> CONVEYOR_BELT = directionalBlock("conveyor_belt", ModBlocks.CONVEYOR_BELT);
    public static final DeferredItem<BlockItem> OUTPUT_CRATE = directionalBlock("output_crate", ModBlocks.OUTPUT_CRATE);
    public static final DeferredItem<BlockItem> RESOURCE_HUB = directionalBlock("resource_hub", ModBlocks.RESOURCE_HUB);
    public static final DeferredItem<BlockItem> MINING_DRILL = directionalBlock("mining_drill", ModBlocks.MINING_DRILL);

    /**
     * The registry id is resources_plus_guidebook, not the field name, and only one guidebook fits
     * per stack.
     */
    public static final DeferredItem<Item> FIELDWORKS_GUIDEBOOK = ITEMS.register("resources_plus_guidebook", () -> new FieldworksGuidebookItem(new Item.Properties().stacksTo(1)));

    public static final DeferredItem<Item> MACHINE_FRAME = part("machine_frame");
    public static final DeferredItem<Item> COPPER_MOTOR = part("copper_motor");
    public static final DeferredItem<Item> FUEL_CHAMBER = part("fuel_chamber");
    /**
     * Single stack with 250 uses, so each linker tracks its own wear.
     */
    public static final DeferredItem<Item> FENCE_LINKER = ITEMS.register("fence_linker", () -> new FenceLinkerItem(new Item.Properties().stacksTo(1).durability(250)));

    public static final DeferredItem<Item> WORK_ARM = part("work_arm");
    public static final DeferredItem<Item> SHEARING_HEAD = part("shearing_head");
    public static final DeferredItem<Item> IRON_DRILL_HEAD = part("iron_drill_head");
    public static final DeferredItem<Item> GOLD_DRILL_HEAD = part("gold_drill_head");
    public static final DeferredItem<Item> DIAMOND_DRILL_HEAD = part("diamond_drill_head");
    public static final DeferredItem<Item> MILKING_PUMP = part("milking_pump");
    public static final DeferredItem<Item> BREEDING_TROUGH = part("breeding_trough");
    public static final DeferredItem<Item> CONTROL_DIAL = part("control_dial");
    public static final DeferredItem<Item> OUTPUT_CHUTE = part("output_chute");

    private ModItems() {}

    /**
     * block.get() sits inside the supplier, so the block is resolved during registration and not
     * when this class loads.
     */
    private static DeferredItem<BlockItem> directionalBlock(
            String name,
            DeferredBlock<? extends Block> block
    ) {
        return ITEMS.register(name, () -> new DirectionalPlacementBlockItem(block.get(), new Item.Properties()));
    }

    /**
     * Registers a plain Item under the given id with default properties, stacking to the default
     * maximum.
     */
    private static DeferredItem<Item> part(String id) {
        return ITEMS.registerSimpleItem(id, new Item.Properties());
    }

    /**
     * Must be called with the mod event bus before any item holder resolves.
     */
    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }
}
