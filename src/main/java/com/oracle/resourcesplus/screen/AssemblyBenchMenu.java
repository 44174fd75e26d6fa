/*
 * Assembly bench menu: it maps the bench container's nine grid slots and one output slot, then the
 * player's 27 inventory slots and 9 hotbar slots, to screen positions. Shift-clicks move stacks
 * between the bench and the player. The player side may only feed the grid, and the output slot
 * refuses any placed stack.
 */
package com.oracle.resourcesplus.screen;

import com.oracle.resourcesplus.blockentity.AssemblyBenchBlockEntity;
import com.oracle.resourcesplus.registry.ModMenus;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * Assembly Bench menu: the 3x3 grid, the output slot, then the player's inventory and hotbar.
 */
public class AssemblyBenchMenu extends AbstractContainerMenu {
    /**
     * The count of bench slots, grid plus output; menu indices below it belong to the bench, the
     * rest to the player.
     */
    private static final int BENCH_SLOTS = AssemblyBenchBlockEntity.TOTAL_SLOTS;

    private final Container container;

    /**
     * Used by the menu type factory; the empty container here is filled from the real one through
     * menu syncing.
     */
    public AssemblyBenchMenu(int containerId, Inventory inventory) {
        this(containerId, inventory, new SimpleContainer(BENCH_SLOTS));
    }

    public AssemblyBenchMenu(int containerId, Inventory inventory, Container container) {
        super(ModMenus.ASSEMBLY_BENCH.get(), containerId);
        this.container = container;

        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 3; col++) {
                // Grid slots take container indices 0 to 8 row by row, so row 1, column 2 is index
                // 5 at (66, 35).
                addSlot(new Slot(container, col + row * 3, 30 + col * 18, 17 + row * 18));
            }
        }
        // Nothing can be put into the output slot.
        addSlot(new Slot(container, AssemblyBenchBlockEntity.OUTPUT_SLOT, 124, 35) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                return false;
            }
        });
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Inventory indices 9 to 35 fill three rows from y 84; the hotbar, indices 0 to 8,
                // sits below at y 142.
                addSlot(new Slot(inventory, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            addSlot(new Slot(inventory, col, 8 + col * 18, 142));
        }
    }

    // Takes through the container, so that taking the output assembles again.
    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = slots.get(index);
        if (!slot.hasItem()) {
            return ItemStack.EMPTY;
        }

        // Works on a copy, so moveItemStackTo only changes the copy and the slot is emptied
        // afterwards through slot.remove.
        ItemStack moving = slot.getItem().copy();
        boolean fromBench = index < BENCH_SLOTS;
        // From the bench, the stack goes to the player's slots, filling from the end; from the
        // player, only into the input grid, never the output slot.
        if (!moveItemStackTo(moving, fromBench ? BENCH_SLOTS : 0, fromBench ? slots.size() : AssemblyBenchBlockEntity.INPUT_SLOTS, fromBench)) {
            return ItemStack.EMPTY;
        }
        // Removes just the moved count: with 64 in the slot and 40 placed, the copy keeps 24 and
        // slot.remove takes 64 minus 24, that is 40.
        return slot.remove(slot.getItem().getCount() - moving.getCount());
    }

    @Override
    public boolean stillValid(Player player) {
        return container.stillValid(player);
    }
}
