/*
 * Container screen for OutputCrateMenu that builds its 168 px background from two slices of one
 * texture, keeps the title and inventory labels out of sight, and draws item tooltips on top.
 */
package com.oracle.resourcesplus.screen;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class OutputCrateScreen extends AbstractContainerScreen<OutputCrateMenu> {
    private static final ResourceLocation BG =
            ResourceLocation.withDefaultNamespace("textures/gui/container/rplus_silo.png");

    public OutputCrateScreen(OutputCrateMenu menu, Inventory inv, Component title) {
        super(menu, inv, title);
        // 168 = 72 + 96, the heights of the two texture slices drawn in renderBg.
        this.imageHeight = 168;
        // Move labels off-screen to hide them
        this.inventoryLabelY = -1000;
        this.titleLabelY = -1000;
    }

    @Override
    protected void renderBg(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        int left = this.leftPos;
        int top = this.topPos;

        // The first blit draws 168 rows from v = 0. The second then covers everything from top +
        // 72 downward with 96 rows taken from v = 126, so only the first 72 rows of the first
        // slice stay visible.
        graphics.blit(BG, left, top, 0.0F, 0.0F, this.imageWidth, this.imageHeight, 256, 256);
        graphics.blit(BG, left, top + 72, 0.0F, 126.0F, this.imageWidth, 96, 256, 256);
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        super.render(graphics, mouseX, mouseY, partialTick);
        // Drawn after super.render so the tooltip lands above the slots and items.
        renderTooltip(graphics, mouseX, mouseY);
    }
}
