/*
 * Shared storage for the output crate and the resource hub: a block entity that exposes a private
 * 27-slot SimpleContainer through the Container interface, saves and loads its slots with the
 * block entity's data, and opens an OutputCrateMenu on it. Changing calls mark the entity changed
 * so the world saves it.
 */
package com.oracle.resourcesplus.blockentity;

import com.oracle.resourcesplus.screen.OutputCrateMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/**
 * A 27-slot store that takes items from conveyor belts: the output crate and the resource hub, each under its own
 * type, title and place in the mining line.
 */
public abstract class StoreBlockEntity extends BlockEntity implements Container, MenuProvider {
    /**
     * Also the size the menus assume: OutputCrateMenu lays out three rows of nine.
     */
    public static final int SLOT_COUNT = 27;

    /**
     * The only storage; every Container method here delegates to it.
     */
    private final SimpleContainer items = new SimpleContainer(SLOT_COUNT);

    protected StoreBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    /** Stores the stack; returns what did not fit. */
    public ItemStack addItem(ItemStack stack) {
        // SimpleContainer.addItem merges into matching stacks first, then fills empty slots, and
        // returns what is left, which is empty when everything fit.
        ItemStack remaining = items.addItem(stack);
        // Marks the entity changed even when nothing fit.
        setChanged();
        return remaining;
    }

    @Override
    public int getContainerSize() {
        return items.getContainerSize();
    }

    @Override
    public boolean isEmpty() {
        return items.isEmpty();
    }

    @Override
    public ItemStack getItem(int slot) {
        return items.getItem(slot);
    }

    @Override
    public ItemStack removeItem(int slot, int amount) {
        ItemStack removed = items.removeItem(slot, amount);
        setChanged();
        return removed;
    }

    @Override
    public ItemStack removeItemNoUpdate(int slot) {
        // No setChanged here, unlike the other removals.
        return items.removeItemNoUpdate(slot);
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        items.setItem(slot, stack);
        setChanged();
    }

    @Override
    public boolean stillValid(Player player) {
        // True only while this entity is still in its level and the player is within reach of it.
        return Container.stillValidBlockEntity(this, player);
    }

    @Override
    public void clearContent() {
        items.clearContent();
        setChanged();
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        // Writes every non-empty slot together with its slot index, so loading puts each stack
        // back in the same slot.
        ContainerHelper.saveAllItems(tag, items.getItems(), registries);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        // Fills the existing 27-slot list in place by slot index.
        ContainerHelper.loadAllItems(tag, items.getItems(), registries);
    }

    @Override
    public AbstractContainerMenu createMenu(int containerId, Inventory inventory, Player player) {
        // Both store types open an OutputCrateMenu, so the hub's menu also carries the output
        // crate menu type.
        return new OutputCrateMenu(containerId, inventory, this);
    }
}
