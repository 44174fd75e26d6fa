package com.oracle.resourcesplus.screen;

import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

/**
 * Crafting-table recipe: an id, the 3x3 grid ingredients and the result.
 */
public record CraftingRecipe(String id, List<Ingredient> ingredients, ItemStack result) {}
