/*
 * Client screen for the assembly bench menu: it draws every part with flat fills and text, with no
 * texture, then leaves item and label rendering to the base screen and draws the hovered slot's
 * tooltip last.
 */
package com.oracle.resourcesplus.screen;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;

/**
 * Screen for the Assembly Bench: a panel with a frame for each slot and an arrow to the output, drawn with fills.
 */
public class AssemblyBenchScreen extends AbstractContainerScreen<AssemblyBenchMenu> {
    /**
     * Colors are ARGB; the panel background is partly transparent, while the frame and slot colors
     * are opaque.
     */
    private static final int PANEL_BG = 0xCC1A1A1A;
    private static final int PANEL_BORDER = 0xFFE0A33A;
    private static final int COLOR_SLOT_BORDER = 0xFF8B5A2B;
    private static final int COLOR_SLOT_BG = 0xFF2A211B;

    public AssemblyBenchScreen(AssemblyBenchMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
    }

    @Override
    protected void renderBg(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        // Drawn one pixel larger and first, so the background drawn over it leaves a one-pixel
        // border.
        graphics.fill(leftPos - 1, topPos - 1, leftPos + imageWidth + 1, topPos + imageHeight + 1, PANEL_BORDER);
        graphics.fill(leftPos, topPos, leftPos + imageWidth, topPos + imageHeight, PANEL_BG);

        for (Slot slot : menu.slots) {
            int x = leftPos + slot.x;
            int y = topPos + slot.y;
            // An 18-pixel frame around each 16-pixel slot face, placed from the slot positions the
            // menu defines.
            graphics.fill(x - 1, y - 1, x + 17, y + 17, COLOR_SLOT_BORDER);
            graphics.fill(x, y, x + 16, y + 16, COLOR_SLOT_BG);
        }

        // The arrow between grid and output is plain text in the border color; false turns off the
        // text shadow.
        graphics.drawString(this.font, Component.literal("-->>"), leftPos + 92, topPos + 39, PANEL_BORDER, false);
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        super.render(graphics, mouseX, mouseY, partialTick);
        // Called after super.render, so the tooltip is drawn over the slots and items.
        renderTooltip(graphics, mouseX, mouseY);
    }
}
