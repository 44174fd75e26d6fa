/*
 * Declares the mod's seven block entity types under the resources_plus namespace, each tied to one
 * block from ModBlocks. The suppliers run only when the registry fires, and they call get() on the
 * block holders then. So blocks must be registered before block entity types, and register must
 * receive the mod event bus before any holder here resolves.
 */
package com.oracle.resourcesplus.registry;

import com.oracle.resourcesplus.blockentity.AssemblyBenchBlockEntity;
import com.oracle.resourcesplus.blockentity.ConveyorBeltBlockEntity;
import com.oracle.resourcesplus.blockentity.FeedHopperBlockEntity;
import com.oracle.resourcesplus.blockentity.MiningDrillBlockEntity;
import com.oracle.resourcesplus.blockentity.OutputCrateBlockEntity;
import com.oracle.resourcesplus.blockentity.RanchControllerBlockEntity;
import com.oracle.resourcesplus.blockentity.ResourceHubBlockEntity;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModBlockEntities {
    /**
     * Shared deferred register; every holder below is registered through it and resolves only
     * after register runs.
     */
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITY_TYPES = DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, "resources_plus");

    /**
     * Builder.of pairs the constructor with the only block allowed to host this entity, and
     * build(null) supplies no data-fixer type.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<AssemblyBenchBlockEntity>> ASSEMBLY_BENCH = BLOCK_ENTITY_TYPES.register("assembly_bench", () -> BlockEntityType.Builder.of(AssemblyBenchBlockEntity::new, ModBlocks.ASSEMBLY_BENCH.get()).build(null));

    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<RanchControllerBlockEntity>> RANCH_CONTROLLER = BLOCK_ENTITY_TYPES.register("ranch_controller", () -> BlockEntityType.Builder.of(RanchControllerBlockEntity::new, ModBlocks.RANCH_CONTROLLER.get()).build(null));

    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<FeedHopperBlockEntity>> FEED_HOPPER = BLOCK_ENTITY_TYPES.register("feed_hopper", () -> BlockEntityType.Builder.of(FeedHopperBlockEntity::new, ModBlocks.FEED_HOPPER.get()).build(null));
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<ConveyorBeltBlockEntity>> CONVEYOR_BELT = BLOCK_ENTITY_TYPES.register("conveyor_belt", () -> BlockEntityType.Builder.of(ConveyorBeltBlockEntity::new, ModBlocks.CONVEYOR_BELT.get()).build(null));
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<OutputCrateBlockEntity>> OUTPUT_CRATE = BLOCK_ENTITY_TYPES.register("output_crate", () -> BlockEntityType.Builder.of(OutputCrateBlockEntity::new, ModBlocks.OUTPUT_CRATE.get()).build(null));
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<ResourceHubBlockEntity>> RESOURCE_HUB = BLOCK_ENTITY_TYPES.register("resource_hub", () -> BlockEntityType.Builder.of(ResourceHubBlockEntity::new, ModBlocks.RESOURCE_HUB.get()).build(null));
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<MiningDrillBlockEntity>> MINING_DRILL = BLOCK_ENTITY_TYPES.register("mining_drill", () -> BlockEntityType.Builder.of(MiningDrillBlockEntity::new, ModBlocks.MINING_DRILL.get()).build(null));

    private ModBlockEntities() {}

    /**
     * Attaches the deferred register to the bus so its entries are created during the registration
     * event.
     */
    public static void register(IEventBus eventBus) {
        BLOCK_ENTITY_TYPES.register(eventBus);
    }
}
