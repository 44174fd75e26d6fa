/*
 * Resource hub entity: a StoreBlockEntity registered under its own type with its own title, used
 * as the store at the end of the mining line. All storage, saving and menu behaviour comes from
 * StoreBlockEntity.
 */
package com.oracle.resourcesplus.blockentity;

import com.oracle.resourcesplus.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Resource hub: the store at the end of the mining conveyor.
 */
public class ResourceHubBlockEntity extends StoreBlockEntity {
    public ResourceHubBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.RESOURCE_HUB.get(), pos, state);
    }

    @Override
    public Component getDisplayName() {
        return Component.translatable("container.resources_plus.resource_hub");
    }
}
