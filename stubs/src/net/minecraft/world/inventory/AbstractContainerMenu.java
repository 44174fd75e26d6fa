// Stand-in for Minecraft's AbstractContainerMenu: the slots of a menu and moving stacks between them.
package net.minecraft.world.inventory;

import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final NonNullList<Slot> slots = NonNullList.create();
    private final MenuType<?> menuType;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        // containerId is dropped here, while Minecraft keeps it as the menu's id.
        this.menuType = menuType;
    }

    public MenuType<?> getType() {
        return menuType;
    }

    protected Slot addSlot(Slot slot) {
        slots.add(slot);
        return slot;
    }

    public Slot getSlot(int index) {
        return slots.get(index);
    }

    /** Shift-click: moves the stack of the slot elsewhere; returns what moved, or empty when nothing did. */
    public abstract ItemStack quickMoveStack(Player player, int index);

    public abstract boolean stillValid(Player player);

    /** Merges the stack into the slots from start to end (exclusive), then into their empty slots. */
    protected boolean moveItemStackTo(ItemStack stack, int startIndex, int endIndex, boolean reverseDirection) {
        boolean moved = false;
        for (int pass = 0; pass < 2; pass++) {
            for (int i = 0; i < endIndex - startIndex && !stack.isEmpty(); i++) {
                Slot slot = slots.get(reverseDirection ? endIndex - 1 - i : startIndex + i);
                ItemStack target = slot.getItem();
                if (pass == 0 && !target.isEmpty() && ItemStack.isSameItemSameComponents(stack, target)) {
                    int count = Math.min(Math.min(slot.getMaxStackSize(), stack.getMaxStackSize()) - target.getCount(), stack.getCount());
                    if (count > 0) {
                        target.grow(count);
                        stack.shrink(count);
                        slot.setChanged();
                        moved = true;
                    }
                } else if (pass == 1 && target.isEmpty() && slot.mayPlace(stack)) {
                    // This keeps filling further empty slots, while Minecraft's method stops after
                    // the first empty slot it fills.
                    slot.set(stack.split(Math.min(slot.getMaxStackSize(), stack.getMaxStackSize())));
                    moved = true;
                }
            }
        }
        return moved;
    }
}
