package com.oracle.resourcesplus.screen;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

/**
 * Assembly-bench recipe: an id, a display name, the 3x3 grid ingredients and the result.
 */
public record AssemblyRecipe(String id, Component name, List<Ingredient> ingredients, ItemStack result) {
    /** Every grid slot holds what its ingredient asks for; an empty ingredient asks for an empty slot. */
    public boolean matches(List<ItemStack> grid) {
        // Compared slot by slot, so the layout matters, not just the items. The grid needs at
        // least as many entries as there are ingredients.
        for (int i = 0; i < ingredients.size(); i++) {
            if (!ingredients.get(i).test(grid.get(i))) {
                return false;
            }
        }
        return true;
    }
}
