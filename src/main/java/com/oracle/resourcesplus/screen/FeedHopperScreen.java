package com.oracle.resourcesplus.screen;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

/**
 * Screen for the Feed Hopper: the container grid followed by the player inventory, with
 * the title and inventory labels hidden.
 */
public class FeedHopperScreen extends AbstractContainerScreen<FeedHopperMenu> {

    /**
     * The default namespace resolves this under minecraft:, not the mod's namespace, so the
     * texture must be shipped at that path.
     */
    private static final ResourceLocation BG = ResourceLocation.withDefaultNamespace("textures/gui/container/rplus_dyn0.png");
    private static final int CONTAINER_ROWS = 3;

    public FeedHopperScreen(FeedHopperMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        // AbstractContainerScreen centres the panel with this height when it sets topPos. Slot
        // positions in the menu have to fall within it.
        imageHeight = 168;
        inventoryLabelY = -1000; // moved off-screen to hide the label
        titleLabelY = -1000; // moved off-screen to hide the label
    }

    /** Two-piece bg: the top section of the texture, then the slot band taken from further down. */
    @Override
    protected void renderBg(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        int left = leftPos, top = topPos;
        // The top piece is copied from texture rows 0–70. imageWidth keeps the
        // AbstractContainerScreen default because it is never set here.
        int topH = 71;
        graphics.blit(BG, left, top, 0, 0, imageWidth, topH, 256, 256);                           // 256 = texture size
        int botH = 96;
        // The second piece starts at texture row 126 and is drawn directly below the first, at
        // screen row top+71. Texture rows 71–125 are skipped. 126 + 96 = 222 stays inside the
        // 256-row sheet.
        graphics.blit(BG, left, top + topH, 0, 126, imageWidth, botH, 256, 256);
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        super.render(graphics, mouseX, mouseY, partialTick);
        // Drawn after super.render so item tooltips for the hovered slot appear on top of the
        // slots. Without this call, no slot tooltips show.
        renderTooltip(graphics, mouseX, mouseY);
    }
}
