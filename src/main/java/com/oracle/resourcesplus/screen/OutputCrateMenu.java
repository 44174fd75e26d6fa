/*
 * Menu for a 27-slot store: it maps the store's three rows of nine slots, then the player's
 * inventory and hotbar, and moves stacks between the two sides on shift-click. A protected
 * constructor lets subclasses such as FeedHopperMenu keep this layout under their own menu type.
 */
package com.oracle.resourcesplus.screen;

import com.oracle.resourcesplus.registry.ModMenus;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * Menu of a 27-slot store: three rows of slots, then the player's inventory and hotbar, laid out for the
 * 168-pixel screens.
 */
public class OutputCrateMenu extends AbstractContainerMenu {
    private static final int ROWS = 3;

    private final Container container;

    public OutputCrateMenu(int containerId, Inventory inventory) {
        // Used by the menu type factory; it builds an empty 27-slot container that menu syncing
        // fills.
        this(containerId, inventory, new SimpleContainer(ROWS * 9));
    }

    public OutputCrateMenu(int containerId, Inventory inventory, Container container) {
        this(ModMenus.OUTPUT_CRATE.get(), containerId, inventory, container);
    }

    /**
     * The menu type comes from the caller, so the same layout serves both the output crate and the
     * feed hopper.
     */
    protected OutputCrateMenu(MenuType<?> menuType, int containerId, Inventory inventory, Container container) {
        super(menuType, containerId);
        this.container = container;

        for (int row = 0; row < ROWS; row++) {
            for (int col = 0; col < 9; col++) {
                // Store slots cover indices 0 to 26 row by row, from y 18, so row 2, column 0 is
                // index 18 at (8, 54).
                addSlot(new Slot(container, col + row * 9, 8 + col * 18, 18 + row * 18));
            }
        }
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Inventory rows start at y 85 and the hotbar sits at y 143, one pixel lower than
                // in the assembly bench menu.
                addSlot(new Slot(inventory, col + row * 9 + 9, 8 + col * 18, 85 + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            addSlot(new Slot(inventory, col, 8 + col * 18, 143));
        }
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = slots.get(index);
        if (!slot.hasItem()) {
            return ItemStack.EMPTY;
        }

        ItemStack stack = slot.getItem();
        ItemStack moved = stack.copy();
        int size = container.getContainerSize();
        boolean fromStore = index < size;
        // Moves the live stack in place: from the store into the player slots, filling from the
        // end, or from the player into the store slots.
        if (!moveItemStackTo(stack, fromStore ? size : 0, fromStore ? slots.size() : size, fromStore)) {
            return ItemStack.EMPTY;
        }

        // A fully moved stack leaves the slot set to empty; a partial move leaves the rest and
        // only marks the slot changed.
        if (stack.isEmpty()) {
            slot.set(ItemStack.EMPTY);
        } else {
            slot.setChanged();
        }
        // Returns the copy taken before the move, holding the original item and count.
        return moved;
    }

    @Override
    public boolean stillValid(Player player) {
        return container.stillValid(player);
    }
}
