/*
 * Declares the mod's seven blocks as deferred entries in the resources_plus namespace, each built
 * from its own block class and a property set. Wooden blocks use wood colour and sound, metal ones
 * use metal colour and copper sound, and strength ranges from 2.0 to 3.5. All blocks skip
 * occlusion, and two of them give off light that depends on their ACTIVE state property.
 */
package com.oracle.resourcesplus.registry;

import com.oracle.resourcesplus.block.AssemblyBenchBlock;
import com.oracle.resourcesplus.block.ConveyorBeltBlock;
import com.oracle.resourcesplus.block.FeedHopperBlock;
import com.oracle.resourcesplus.block.MiningDrillBlock;
import com.oracle.resourcesplus.block.OutputCrateBlock;
import com.oracle.resourcesplus.block.RanchControllerBlock;
import com.oracle.resourcesplus.block.ResourceHubBlock;

import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModBlocks {
    /**
     * ModItems and ModBlockEntities read the holders declared here, and those holders resolve only
     * after register runs.
     */
    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks("resources_plus");

    /**
     * noOcclusion stops the block from hiding neighbouring faces, which suits shapes that do not
     * fill the whole cube.
     */
    public static final DeferredBlock<AssemblyBenchBlock> ASSEMBLY_BENCH = BLOCKS.register("assembly_bench", () -> new AssemblyBenchBlock(BlockBehaviour.Properties.of()
        .mapColor(MapColor.WOOD)
        .strength(2.5F)
        .sound(SoundType.WOOD)
        .noOcclusion()));

    /**
     * Light is evaluated per state: 8 when ACTIVE is true and 0 otherwise, so every state of this
     * block must carry the ACTIVE property.
     */
    public static final DeferredBlock<RanchControllerBlock> RANCH_CONTROLLER = BLOCKS.register("ranch_controller", () -> new RanchControllerBlock(BlockBehaviour.Properties.of()
        .mapColor(MapColor.COLOR_BROWN)
        .strength(3.5F)
        .sound(SoundType.COPPER)
        .lightLevel(state -> state.getValue(RanchControllerBlock.ACTIVE) ? 8 : 0)
        .noOcclusion()));

    public static final DeferredBlock<FeedHopperBlock> FEED_HOPPER = BLOCKS.register("feed_hopper", () -> new FeedHopperBlock(BlockBehaviour.Properties.of()
        .mapColor(MapColor.WOOD)
        .strength(2.0F)
        .sound(SoundType.WOOD)
        .noOcclusion()));

    public static final DeferredBlock<ConveyorBeltBlock> CONVEYOR_BELT = BLOCKS.register("conveyor_belt", () -> new ConveyorBeltBlock(BlockBehaviour.Properties.of()
        .mapColor(MapColor.METAL)
        .strength(2.5F)
        .sound(SoundType.COPPER)
        .noOcclusion()));

    public static final DeferredBlock<OutputCrateBlock> OUTPUT_CRATE = BLOCKS.register("output_crate", () -> new OutputCrateBlock(BlockBehaviour.Properties.of()
        .mapColor(MapColor.WOOD)
        .strength(2.0F)
        .sound(SoundType.WOOD)
        .noOcclusion()));

    public static final DeferredBlock<ResourceHubBlock> RESOURCE_HUB = BLOCKS.register("resource_hub", () -> new ResourceHubBlock(BlockBehaviour.Properties.of()
        .mapColor(MapColor.METAL)
        .strength(3.0F)
        .sound(SoundType.COPPER)
        .noOcclusion()));

    /**
     * Uses the same ACTIVE-driven pattern as the ranch controller but glows brighter, at 10.
     */
    public static final DeferredBlock<MiningDrillBlock> MINING_DRILL = BLOCKS.register("mining_drill", () -> new MiningDrillBlock(BlockBehaviour.Properties.of()
        .mapColor(MapColor.METAL)
        .strength(3.2F)
        .sound(SoundType.COPPER)
        .lightLevel(state -> state.getValue(MiningDrillBlock.ACTIVE) ? 10 : 0)
        .noOcclusion()));

    private ModBlocks() {}

    /**
     * Must be called with the mod event bus before any block holder resolves.
     */
    public static void register(IEventBus eventBus) {
        BLOCKS.register(eventBus);
    }
}
