// Stand-in for Minecraft's Inventory: 36 slots (the first nine the hotbar) and the selected hotbar slot.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;

public class Inventory extends SimpleContainer {
    public final Player player;
    public int selected;

    public Inventory(Player player) {
        // These are the main slots only. Minecraft's Inventory also holds the armor and offhand
        // slots.
        super(36);
        this.player = player;
    }

    public ItemStack getSelected() {
        return getItem(selected);
    }

    public boolean add(ItemStack stack) {
        ItemStack remaining = addItem(stack);
        stack.setCount(remaining.getCount());
        return remaining.isEmpty();
    }

    /** Adds the stack, or drops what does not fit at the player's feet. */
    public void placeItemBackInInventory(ItemStack stack) {
        if (!add(stack)) {
            player.level().addFreshEntity(new ItemEntity(player.level(), player.getX(), player.getY(), player.getZ(), stack));
        }
    }

    public Component getDisplayName() {
        return Component.translatable("container.inventory");
    }
}
