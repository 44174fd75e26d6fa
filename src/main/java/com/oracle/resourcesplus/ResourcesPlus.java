/*
 * Mod entry point: the loader builds it with the mod's event bus, and the constructor attaches the
 * deferred registers for blocks, items, block entity types, menus and creative tabs to that bus,
 * so that each register's entries are added when the bus fires its registry events.
 */
package com.oracle.resourcesplus;

import com.oracle.resourcesplus.registry.ModBlockEntities;
import com.oracle.resourcesplus.registry.ModBlocks;
import com.oracle.resourcesplus.registry.ModCreativeTabs;
import com.oracle.resourcesplus.registry.ModItems;
import com.oracle.resourcesplus.registry.ModMenus;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;

@Mod("resources_plus")
public final class ResourcesPlus {
    public ResourcesPlus(IEventBus modEventBus) {
        ModBlocks.register(modEventBus);
        ModItems.register(modEventBus);
        ModBlockEntities.register(modEventBus);
        ModMenus.register(modEventBus);
        ModCreativeTabs.register(modEventBus);
    }
}
