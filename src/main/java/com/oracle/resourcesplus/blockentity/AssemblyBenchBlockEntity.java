/*
 * Holds a ten-slot inventory for an assembly bench, with slots 0 to 8 as inputs and slot 9 as
 * output, and serves it to AssemblyBenchMenu as both Container and MenuProvider. tryAssemble runs
 * whenever an input slot is set, whenever something is taken from the output, and after loading.
 * It looks up a recipe in AssemblyRecipeRegistry for the nine inputs and, if the output slot can
 * take the result, consumes inputs and places or grows the output. Each trigger crafts at most
 * once rather than looping until the inputs run out. findCurrentRecipe runs the same lookup
 * without changing anything.
 */
package com.oracle.resourcesplus.blockentity;

import com.oracle.resourcesplus.registry.ModBlockEntities;
import com.oracle.resourcesplus.screen.AssemblyBenchMenu;
import com.oracle.resourcesplus.screen.AssemblyRecipe;
import com.oracle.resourcesplus.screen.AssemblyRecipeRegistry;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Assembly Bench block entity: 9 input slots + 1 output slot.
 * Output appears automatically when inputs match a recipe.
 */
public class AssemblyBenchBlockEntity extends BlockEntity implements Container, MenuProvider {
    public static final int INPUT_SLOTS = 9;
    /**
     * OUTPUT_SLOT equals INPUT_SLOTS, so the inputs occupy every index below it and TOTAL_SLOTS is
     * one more.
     */
    public static final int OUTPUT_SLOT = 9; // index 9
    public static final int TOTAL_SLOTS = 10;

    /**
     * Slots are never null, and empty ones hold ItemStack.EMPTY; the stacks stored here are the
     * same objects getItem hands out.
     */
    private final NonNullList<ItemStack> items = NonNullList.withSize(TOTAL_SLOTS, ItemStack.EMPTY);

    public AssemblyBenchBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.ASSEMBLY_BENCH.get(), pos, state);
    }

    /** Auto-assemble when inputs match a recipe and output slot has space. */
    private void tryAssemble() {
        // The list holds the live stack objects from the slots rather than copies of them.
        List<ItemStack> inputCopy = new ArrayList<>();
        for (int i = 0; i < INPUT_SLOTS; i++) {
            inputCopy.add(items.get(i));
        }

        var match = AssemblyRecipeRegistry.findMatch(inputCopy);
        if (match == null) return;

        // The result is copied so that storing or growing it never alters the recipe's own stack.
        ItemStack result = match.result().copy();
        if (result.isEmpty()) return;

        // Check if output slot can accept the result
        ItemStack currentOutput = items.get(OUTPUT_SLOT);
        if (!currentOutput.isEmpty()) {
            if (currentOutput.getItem() != result.getItem()) return;
            // For example, with 60 of the same item in the output, a max stack of 64 and a result
            // of 5, the total is 65, so nothing is crafted and no input is consumed.
            if (currentOutput.getCount() + result.getCount() > currentOutput.getMaxStackSize()) return;
        }

        // Consume inputs: one item from each slot whose ingredient is non-empty
        List<Ingredient> ingredients = match.ingredients();
        // Ingredient i is paired with input slot i, so the ingredient list is read by position,
        // and a list shorter than nine leaves the later slots untouched.
        for (int i = 0; i < INPUT_SLOTS && i < ingredients.size(); i++) {
            Ingredient ing = ingredients.get(i);
            if (ing == null || ing.isEmpty()) continue;

            // Take one item from the slot at this ingredient's index
            ItemStack stackInSlot = items.get(i);
            if (!stackInSlot.isEmpty()) {
                stackInSlot.shrink(1);
                // Putting ItemStack.EMPTY back in place of the shrunk-to-zero stack keeps the
                // empty-slot convention of the list.
                if (stackInSlot.isEmpty()) {
                    items.set(i, ItemStack.EMPTY);
                }
            }
        }

        // Add result to output slot
        if (currentOutput.isEmpty()) {
            items.set(OUTPUT_SLOT, result);
        } else {
            // currentOutput is still the stack stored in the slot, so growing it updates the
            // inventory directly.
            currentOutput.grow(result.getCount());
        }

        this.setChanged();
    }

    /** Find the current recipe match based on current inputs. */
    public AssemblyRecipe findCurrentRecipe() {
        List<ItemStack> inputCopy = new ArrayList<>();
        for (int i = 0; i < INPUT_SLOTS; i++) {
            inputCopy.add(items.get(i));
        }
        return AssemblyRecipeRegistry.findMatch(inputCopy);
    }

    @Override
    public Component getDisplayName() {
        return Component.translatable("menu.resources_plus.assembly_bench");
    }

    @Override
    public AbstractContainerMenu createMenu(int containerId, Inventory playerInventory, Player player) {
        return new AssemblyBenchMenu(containerId, playerInventory, this);
    }

    // ── Container interface ──────────────────────────────────────────

    @Override
    public int getContainerSize() {
        return TOTAL_SLOTS;
    }

    @Override
    public boolean isEmpty() {
        for (ItemStack s : items) {
            if (!s.isEmpty()) return false;
        }
        return true;
    }

    @Override
    public ItemStack getItem(int slot) {
        return items.get(slot);
    }

    @Override
    public ItemStack removeItem(int slot, int amount) {
        // ContainerHelper.removeItem splits up to amount from the slot and returns an empty stack
        // when there is nothing to take, in which case no change is marked and no assembly runs.
        ItemStack result = ContainerHelper.removeItem(items, slot, amount);
        if (!result.isEmpty()) {
            this.setChanged();
            // Only the output slot triggers assembly again, so a recipe that was held back by a
            // full or different output can craft once that space is freed.
            if (slot == OUTPUT_SLOT) {
                // After taking from output, try to auto-assemble again
                tryAssemble();
            }
        }
        return result;
    }

    @Override
    public ItemStack removeItemNoUpdate(int slot) {
        // Removes the whole stack without marking the block entity changed and without running
        // assembly.
        return ContainerHelper.takeItem(items, slot);
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        items.set(slot, stack);
        // The stack being trimmed is the same object already stored in the slot, so the clamp
        // takes effect there too.
        if (stack.getCount() > this.getMaxStackSize()) {
            stack.setCount(this.getMaxStackSize());
        }
        this.setChanged();
        // Output slot doesn't auto-trigger
        if (slot != OUTPUT_SLOT) {
            // Setting an input can complete a match and consume it straight away, so the slot just
            // set may hold fewer items once this call returns.
            tryAssemble();
        }
    }

    @Override
    public boolean stillValid(Player player) {
        return Container.stillValidBlockEntity(this, player);
    }

    @Override
    public void clearContent() {
        // Clears all ten slots, output included, and runs no assembly.
        items.clear();
        this.setChanged();
    }

    // ── NBT ──────────────────────────────────────────────────────────

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        ContainerHelper.saveAllItems(tag, items, registries);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        // The tryAssemble call after this load may craft from the loaded inputs at once, changing
        // the contents that were just read.
        ContainerHelper.loadAllItems(tag, items, registries);
        // Re-attempt assembly after loading
        tryAssemble();
    }

    // ── Accessible slots helpers ─────────────────────────────────────

    public boolean isOutputSlot(int slot) { return slot == OUTPUT_SLOT; }
    /**
     * Inputs are exactly the nine indices below OUTPUT_SLOT, and negative or larger indices count
     * as neither input nor output.
     */
    public boolean isInputSlot(int slot) { return slot >= 0 && slot < INPUT_SLOTS; }
}
