/*
 * Feed hopper menu: it reuses the output crate menu's 27-slot layout and shift-click rules, and
 * only swaps in the feed hopper menu type.
 */
package com.oracle.resourcesplus.screen;

import com.oracle.resourcesplus.blockentity.FeedHopperBlockEntity;
import com.oracle.resourcesplus.registry.ModMenus;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;

/**
 * Menu of the feed hopper: its 27 slots laid out as the output crate's.
 */
public class FeedHopperMenu extends OutputCrateMenu {
    public FeedHopperMenu(int containerId, Inventory inventory) {
        // Used by the menu type factory; the empty container sized by
        // FeedHopperBlockEntity.SLOT_COUNT is filled from the real one through menu syncing.
        this(containerId, inventory, new SimpleContainer(FeedHopperBlockEntity.SLOT_COUNT));
    }

    public FeedHopperMenu(int containerId, Inventory inventory, Container container) {
        super(ModMenus.FEED_HOPPER.get(), containerId, inventory, container);
    }
}
