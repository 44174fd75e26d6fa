/*
 * On the game event bus, each key press inside a screen is checked against the view-recipe key. A
 * match opens a recipe overlay when the cursor is over a filled slot of a container screen and
 * that item has a registered recipe. The overlay receives the hovered stack, the recipe and the
 * screen it was opened from.
 */
package com.oracle.resourcesplus.client;

import com.oracle.resourcesplus.screen.CraftingRecipe;
import com.oracle.resourcesplus.screen.CraftingRecipeRegistry;
import com.oracle.resourcesplus.screen.RecipeOverlayScreen;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ScreenEvent;

@EventBusSubscriber(modid = "resources_plus", value = Dist.CLIENT)
public final class FieldworksClientForgeEvents {
    private FieldworksClientForgeEvents() {
    }

    @SubscribeEvent
    public static void onScreenKeyPressed(ScreenEvent.KeyPressed.Post event) {
        if (!FieldworksClient.VIEW_RECIPE_KEY.matches(event.getKeyCode(), event.getScanCode())) {
            return;
        }

        Minecraft minecraft = Minecraft.getInstance();
        Screen screen = event.getScreen();
        // Skipping RecipeOverlayScreen keeps the key from stacking an overlay on an overlay;
        // non-container screens fall out at the next check.
        if (minecraft.player == null || screen == null || screen instanceof RecipeOverlayScreen) {
            return;
        }
        if (!(screen instanceof AbstractContainerScreen<?> containerScreen)) {
            return;
        }

        Slot hoveredSlot = containerScreen.hoveredSlot;
        if (hoveredSlot == null || !hoveredSlot.hasItem()) {
            return;
        }

        ItemStack hoveredStack = hoveredSlot.getItem();
        // A null result means no recipe is registered for this item, and the key press then does
        // nothing.
        CraftingRecipe recipe = CraftingRecipeRegistry.get(hoveredStack.getItem());
        if (recipe != null) {
            // The current screen is handed to the overlay along with the stack and recipe.
            minecraft.setScreen(new RecipeOverlayScreen(hoveredStack, screen, recipe));
        }
    }
}
