/*
 * Holds 27 item slots and a power buffer capped at 9600, which it refills by burning fuel items
 * from its own slots. Callers take power with extractPower, insert items with addItem and remove
 * them with takeFirst. Only extractPower burns fuel, and only when the buffer is short of the
 * request. The slots are also exposed as a Container and through FeedHopperMenu. Slots, cooldown,
 * power and smelt progress are saved to and restored from NBT.
 */
package com.oracle.resourcesplus.blockentity;

import com.oracle.resourcesplus.patch.DynamoParallelPatch;
import com.oracle.resourcesplus.registry.ModBlockEntities;
import com.oracle.resourcesplus.screen.FeedHopperMenu;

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
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class FeedHopperBlockEntity extends BlockEntity implements Container, MenuProvider {
    public static final int SLOT_COUNT = 27;
    /**
     * Upper bound on storedPower, and also the power granted by one coal block or one lava bucket.
     */
    private static final int MAX_POWER = 9600;

    private final NonNullList<ItemStack> items = NonNullList.withSize(SLOT_COUNT, ItemStack.EMPTY);
    private int feedCooldown;
    private int storedPower;
    private int smeltProgress;

    public FeedHopperBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.FEED_HOPPER.get(), pos, state);
    }

    /**
     * Does no work here; the whole server tick is handed to DynamoParallelPatch along with this
     * instance.
     */
    public static void serverTick(Level level, BlockPos pos, BlockState state, FeedHopperBlockEntity blockEntity) {
        DynamoParallelPatch.serverTick(level, pos, state, blockEntity);
    }

    /**
     * Checks this hopper's slots first, then the crate's, and returns the first non-empty stack
     * that productForItem can smelt, or null if neither inventory has one. The returned stack is
     * the live slot object, not a copy.
     */
    private SmeltTarget findSmeltTarget(OutputCrateBlockEntity crate) {
        for (int slot = 0; slot < items.size(); slot++) {
            ItemStack stack = items.get(slot);
            if (stack != null && !stack.isEmpty() && !productForItem(stack).isEmpty()) {
                return new SmeltTarget(true, slot, stack);
            }
        }

        for (int slot = 0; slot < crate.getContainerSize(); slot++) {
            ItemStack stack = crate.getItem(slot);
            if (stack != null && !stack.isEmpty() && !productForItem(stack).isEmpty()) {
                return new SmeltTarget(false, slot, stack);
            }
        }

        return null;
    }

    /**
     * Treats a stack as feed exactly when it is fuel.
     */
    public static boolean isLikelyFeed(ItemStack stack) {
        return isFuel(stack);
    }

    /**
     * Null, empty and unlisted items all count as non-fuel.
     */
    public static boolean isFuel(ItemStack stack) {
        return stack != null && !stack.isEmpty() && fuelTicksFor(stack) > 0;
    }

    /**
     * Gives the power one item adds to the buffer; 0 means the item cannot be burned.
     */
    public static int fuelTicksFor(ItemStack stack) {
        if (stack == null || stack.isEmpty()) {
            return 0;
        }
        if (stack.is(Items.COAL) || stack.is(Items.CHARCOAL)) {
            return 960;
        }
        if (stack.is(Items.COAL_BLOCK)) {
            return MAX_POWER;
        }
        if (stack.is(Items.DRIED_KELP_BLOCK)) {
            return 1_600;
        }
        if (stack.is(Items.BLAZE_ROD)) {
            return 3_000;
        }
        if (stack.is(Items.LAVA_BUCKET)) {
            return MAX_POWER;
        }
        return 0;
    }

    /**
     * Power is taken only from the buffer, so a request larger than what remains after one burn
     * gets a partial result. Example: with 100 stored and 200 requested, a coal burn raises it to
     * 1060, 200 is returned and 860 stays. With no fuel, 100 is returned and the buffer drops to
     * 0.
     */
    public int extractPower(int amount) {
        if (amount <= 0) {
            return 0;
        }

        // Burns at most one item per call, and only when the buffer cannot cover the request.
        if (storedPower < amount) {
            burnOneFuelItem();
        }

        int extracted = Math.min(amount, storedPower);
        if (extracted > 0) {
            storedPower -= extracted;
            setChanged();
        }
        return extracted;
    }

    /**
     * Does nothing when the buffer is already full, so no fuel is used up for nothing.
     */
    private void burnOneFuelItem() {
        if (storedPower >= MAX_POWER) {
            return;
        }

        // Burns one item from the lowest-numbered slot holding fuel; later fuel slots are left
        // alone.
        for (int slot = 0; slot < items.size(); slot++) {
            ItemStack stack = items.get(slot);
            int ticks = fuelTicksFor(stack);
            if (ticks <= 0) {
                continue;
            }

            boolean lavaBucket = stack.is(Items.LAVA_BUCKET);
            stack.shrink(1);
            if (stack.isEmpty()) {
                // An emptied lava bucket leaves an empty bucket in its slot.
                items.set(slot, lavaBucket ? new ItemStack(Items.BUCKET) : ItemStack.EMPTY);
            }
            // Any power above the cap is lost. Example: 9000 stored plus a 9600 coal block gives
            // 9600.
            storedPower = Math.min(MAX_POWER, storedPower + ticks);
            setChanged();
            return;
        }
    }

    public int getStoredPower() {
        return storedPower;
    }

    public int getSmeltProgress() {
        return smeltProgress;
    }

    /**
     * Works on a copy, so the caller's stack is never changed. Returns the leftover, or EMPTY when
     * everything fit. Example: 70 coal with one slot holding 60 merges 4 into it, puts 64 in the
     * first empty slot and 2 in the next.
     */
    public ItemStack addItem(ItemStack stack) {
        if (stack == null || stack.isEmpty()) {
            return ItemStack.EMPTY;
        }

        ItemStack remaining = stack.copy();

        for (int slot = 0; slot < items.size(); slot++) {
            ItemStack existing = items.get(slot);
            // First pass only tops up stacks with the same item and components, before any empty
            // slot is used.
            if (existing.isEmpty() || !ItemStack.isSameItemSameComponents(existing, remaining)) {
                continue;
            }

            // A merged stack is capped by the smaller of the item's own limit and this container's
            // limit of 64.
            int maxStack = Math.min(existing.getMaxStackSize(), getMaxStackSize());
            int space = maxStack - existing.getCount();
            if (space <= 0) {
                continue;
            }

            int moved = Math.min(space, remaining.getCount());
            existing.grow(moved);
            remaining.shrink(moved);
            setChanged();
            if (remaining.isEmpty()) {
                return ItemStack.EMPTY;
            }
        }

        for (int slot = 0; slot < items.size(); slot++) {
            if (!items.get(slot).isEmpty()) {
                continue;
            }
            int moved = Math.min(remaining.getMaxStackSize(), remaining.getCount());
            ItemStack copy = remaining.copy();
            copy.setCount(moved);
            items.set(slot, copy);
            remaining.shrink(moved);
            setChanged();
            if (remaining.isEmpty()) {
                return ItemStack.EMPTY;
            }
        }

        return remaining;
    }

    /**
     * Empties the first occupied slot and returns that slot's own stack object.
     */
    public ItemStack takeFirst() {
        for (int slot = 0; slot < items.size(); slot++) {
            ItemStack stack = items.get(slot);
            if (!stack.isEmpty()) {
                items.set(slot, ItemStack.EMPTY);
                setChanged();
                return stack;
            }
        }
        return ItemStack.EMPTY;
    }

    /**
     * Adds up item counts across all slots, so two full stacks give 128, not 2.
     */
    public int getStoredCount() {
        int count = 0;
        for (ItemStack stack : items) {
            if (!stack.isEmpty()) {
                count += stack.getCount();
            }
        }
        return count;
    }

    /**
     * Copper gives two ingots per input; every other recognised input gives one result item.
     */
    private static ItemStack productForItem(ItemStack stack) {
        if (stack == null || stack.isEmpty()) {
            return ItemStack.EMPTY;
        }
        if (stack.is(Items.RAW_IRON) || stack.is(Items.IRON_ORE) || stack.is(Items.DEEPSLATE_IRON_ORE)) {
            return new ItemStack(Items.IRON_INGOT, 1);
        }
        if (stack.is(Items.RAW_GOLD) || stack.is(Items.GOLD_ORE) || stack.is(Items.DEEPSLATE_GOLD_ORE)) {
            return new ItemStack(Items.GOLD_INGOT, 1);
        }
        if (stack.is(Items.RAW_COPPER) || stack.is(Items.COPPER_ORE) || stack.is(Items.DEEPSLATE_COPPER_ORE)) {
            return new ItemStack(Items.COPPER_INGOT, 2);
        }
        if (stack.is(Items.ANCIENT_DEBRIS)) {
            return new ItemStack(Items.NETHERITE_SCRAP, 1);
        }
        return ItemStack.EMPTY;
    }

    @Override
    public int getContainerSize() {
        return items.size();
    }

    @Override
    public int getMaxStackSize() {
        return 64;
    }

    @Override
    public boolean isEmpty() {
        for (ItemStack stack : items) {
            if (!stack.isEmpty()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public ItemStack getItem(int slot) {
        return items.get(slot);
    }

    @Override
    public ItemStack removeItem(int slot, int amount) {
        ItemStack removed = ContainerHelper.removeItem(items, slot, amount);
        if (!removed.isEmpty()) {
            setChanged();
        }
        return removed;
    }

    @Override
    public ItemStack removeItemNoUpdate(int slot) {
        return ContainerHelper.takeItem(items, slot);
    }

    /**
     * The list keeps the same object it was given, so the count is trimmed in place after storing,
     * and the slot is never left above 64.
     */
    @Override
    public void setItem(int slot, ItemStack stack) {
        items.set(slot, stack);
        if (stack.getCount() > getMaxStackSize()) {
            stack.setCount(getMaxStackSize());
        }
        setChanged();
    }

    @Override
    public boolean stillValid(Player player) {
        return true;
    }

    @Override
    public void clearContent() {
        items.clear();
        setChanged();
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        ContainerHelper.saveAllItems(tag, items, registries);
        tag.putInt("FeedCooldown", feedCooldown);
        tag.putInt("StoredPower", storedPower);
        tag.putInt("SmeltProgress", smeltProgress);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        // CompoundTag.getInt returns 0 for a missing key, so older or empty tags load as zero
        // cooldown, power and progress.
        ContainerHelper.loadAllItems(tag, items, registries);
        feedCooldown = tag.getInt("FeedCooldown");
        storedPower = tag.getInt("StoredPower");
        smeltProgress = tag.getInt("SmeltProgress");
    }

    @Override
    public Component getDisplayName() {
        return Component.translatable("container.resources_plus.feed_hopper");
    }

    @Override
    public AbstractContainerMenu createMenu(int containerId, Inventory inventory, Player player) {
        return new FeedHopperMenu(containerId, inventory, this);
    }

    /**
     * Records where a smeltable stack lives: fromDynamo is true for this hopper's own slots and
     * false for the crate's.
     */
    private static class SmeltTarget {
        boolean fromDynamo;
        int slot;
        ItemStack stack;

        SmeltTarget(boolean fromDynamo, int slot, ItemStack stack) {
            this.fromDynamo = fromDynamo;
            this.slot = slot;
            this.stack = stack;
        }
    }
}
