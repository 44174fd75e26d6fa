package com.oracle.resourcesplus.item;

import net.minecraft.world.item.Item;

/**
 * Fence linker: a part that the ranch controller is assembled from.
 */
public class FenceLinkerItem extends Item {
    /**
     * Adds no behaviour to Item; everything comes from its registered properties.
     */
    public FenceLinkerItem(Item.Properties properties) {
        super(properties);
    }
}
