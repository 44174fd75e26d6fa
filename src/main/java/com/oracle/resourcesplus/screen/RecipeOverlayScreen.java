/*
 * Shows one crafting recipe as a modal panel over the screen it was opened from, and returns to
 * that screen when closed. Each frame draws the parent first, then a translucent dark layer, then
 * a centred panel holding the item's name, a 3x3 ingredient grid, an arrow, the result slot and a
 * close hint. R, Escape and any mouse click all go through close, which makes the parent screen
 * current again. With a null parent, closing sets no screen, which returns to the game.
 */
package com.oracle.resourcesplus.screen;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import org.lwjgl.glfw.GLFW;

public class RecipeOverlayScreen extends Screen {
    private static final int PANEL_W = 182;
    private static final int PANEL_H = 130;
    private static final int SLOT_SIZE = 18;
    private static final int GRID_LEFT = 24;
    private static final int GRID_TOP = 34;

    private static final int OVERLAY_COLOR = 0x88000000;
    private static final int PANEL_BG = 0xCC1A1A1A;
    private static final int PANEL_BORDER = 0xFFE0A33A;
    private static final int COLOR_TITLE = 0xFFE0A33A;
    private static final int COLOR_SLOT_BORDER = 0xFF8B5A2B;
    private static final int COLOR_SLOT_BG = 0xFF2A211B;
    private static final int COLOR_HINT = 0xFF666666;

    /**
     * The recipe is dereferenced in render and drawGrid without a null check, so a recipe must be
     * supplied. The parent may be null.
     */
    private final ItemStack targetStack;
    private final Screen parentScreen;
    private final CraftingRecipe recipe;

    public RecipeOverlayScreen(ItemStack stack, Screen parent, CraftingRecipe recipe) {
        super(Component.literal("Recipe Viewer"));
        this.targetStack = stack;
        this.parentScreen = parent;
        this.recipe = recipe;
    }

    @Override
    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        // The parent is redrawn every frame with the same mouse position, so it stays visible
        // beneath the dim layer.
        if (this.parentScreen != null) {
            this.parentScreen.render(g, mouseX, mouseY, partialTick);
        }

        g.fill(0, 0, this.width, this.height, OVERLAY_COLOR);

        int panelX = (this.width - PANEL_W) / 2;
        int panelY = (this.height - PANEL_H) / 2;

        g.fill(panelX - 1, panelY - 1, panelX + PANEL_W + 1, panelY + PANEL_H + 1, PANEL_BORDER);
        g.fill(panelX, panelY, panelX + PANEL_W, panelY + PANEL_H, PANEL_BG);

        Component title = this.targetStack.getHoverName();
        g.drawCenteredString(this.font, title, panelX + PANEL_W / 2, panelY + 10, COLOR_TITLE);

        drawGrid(g, panelX, panelY);

        // The arrow is placed 8 px after the 54 px grid at panelX + 86, on the middle row at
        // panelY + 48. The output slot follows at panelX + 122, panelY + 50.
        int arrowX = panelX + GRID_LEFT + SLOT_SIZE * 3 + 8;
        int arrowY = panelY + GRID_TOP + SLOT_SIZE - 4;
        g.drawString(this.font, Component.literal("-->>"), arrowX, arrowY + 5, 0xFFE0A33A, false);

        int outX = arrowX + 36;
        int outY = panelY + GRID_TOP + SLOT_SIZE - 2;
        // The result slot's border runs from outX - 2 to outX + 18 around a background from outX -
        // 1 to outX + 17, framing the 16 px item drawn at outX.
        g.fill(outX - 2, outY - 2, outX + SLOT_SIZE, outY + SLOT_SIZE, COLOR_SLOT_BORDER);
        g.fill(outX - 1, outY - 1, outX + SLOT_SIZE - 1, outY + SLOT_SIZE - 1, COLOR_SLOT_BG);
        g.renderItem(this.recipe.result(), outX, outY);
        g.renderItemDecorations(this.font, this.recipe.result(), outX, outY);

        MutableComponent hint = Component.literal("Press R or ESC to close");
        g.drawCenteredString(this.font, hint, panelX + PANEL_W / 2, panelY + PANEL_H - 12, COLOR_HINT);

        super.render(g, mouseX, mouseY, partialTick);
    }

    /**
     * Left empty because super.render would otherwise draw the default background over the panel
     * already painted.
     */
    @Override
    public void renderBackground(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
    }

    private void drawGrid(GuiGraphics g, int panelX, int panelY) {
        List<Ingredient> ingredients = this.recipe.ingredients();

        // Each slot is 18 px with a 1 px border on every side but steps only 18 px. Neighbouring
        // borders therefore overlap, and each later slot's fill covers part of the earlier one's
        // border.
        for (int i = 0; i < 9 && i < ingredients.size(); i++) {
            int row = i / 3;
            int col = i % 3;
            int sx = panelX + GRID_LEFT + col * SLOT_SIZE;
            int sy = panelY + GRID_TOP + row * SLOT_SIZE;

            g.fill(sx - 1, sy - 1, sx + SLOT_SIZE + 1, sy + SLOT_SIZE + 1, COLOR_SLOT_BORDER);
            g.fill(sx, sy, sx + SLOT_SIZE, sy + SLOT_SIZE, COLOR_SLOT_BG);

            Ingredient ing = ingredients.get(i);
            // A null or empty ingredient leaves its slot blank. Otherwise only the first matching
            // item is drawn.
            if (ing != null && !ing.isEmpty()) {
                ItemStack[] stacks = ing.getItems();
                if (stacks.length > 0) {
                    g.renderItem(stacks[0], sx, sy);
                }
            }
        }
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        // Handled before super.keyPressed, so Escape returns to the parent instead of taking the
        // default close path.
        if (keyCode == GLFW.GLFW_KEY_R || keyCode == GLFW.GLFW_KEY_ESCAPE) {
            this.close();
            return true;
        }
        return super.keyPressed(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // Any click with any button, anywhere on screen, closes the overlay. No click is passed
        // on.
        this.close();
        return true;
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }

    /**
     * Restoring the parent rather than clearing the screen keeps the player in the interface that
     * opened the recipe.
     */
    private void close() {
        Minecraft.getInstance().setScreen(this.parentScreen);
    }
}
