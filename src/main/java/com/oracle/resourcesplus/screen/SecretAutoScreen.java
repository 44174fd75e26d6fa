/*
 * Draws a centred control panel for switching automatic collection on or off, and sends each
 * choice to the server. The ON and OFF actions come from two TogglePanelButton widgets. A click on
 * either sets the shared flag in ResourcesPlusSecret, sends a SetAutoCollectionEnabledPayload,
 * then re-syncs which button shows as selected. The panel reads the same flag every frame, so its
 * status text and colours follow the flag rather than widget state.
 */
package com.oracle.resourcesplus.screen;

import com.oracle.resourcesplus.ResourcesPlusSecret;
import com.oracle.resourcesplus.network.SetAutoCollectionEnabledPayload;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.neoforged.neoforge.network.PacketDistributor;

public class SecretAutoScreen extends Screen {
    /**
     * Panel size in GUI pixels; init centres it, and every drawn element and button is placed as
     * an offset from panelLeft and panelTop.
     */
    private static final int PANEL_WIDTH = 292;
    private static final int PANEL_HEIGHT = 172;
    /**
     * Colours are ARGB; each set is passed to its button through configure, and the glow values
     * carry partial alpha so the halo behind a selected button lets the panel show through.
     */
    private static final int ON_ACCENT = 0xFF6BF469;
    private static final int ON_SHADOW = 0xFF194F38;
    private static final int ON_GLOW = 0x666BD069;
    private static final int OFF_ACCENT = 0xFFE05353;
    private static final int OFF_SHADOW = 0xFF2F302A;
    private static final int OFF_GLOW = 0x66202943;

    private TogglePanelButton onButton;
    private TogglePanelButton offButton;
    private int panelLeft;
    private int panelTop;

    public SecretAutoScreen() {
        super(Component.literal("Resource Collector"));
    }

    @Override
    protected void init() {
        // Integer centring: with a screen width of 480 the panel starts at (480 - 292) / 2 = 94,
        // and an odd leftover pixel is dropped.
        this.panelLeft = (this.width - PANEL_WIDTH) / 2;
        this.panelTop = (this.height - PANEL_HEIGHT) / 2;

        // The two 112-wide buttons sit 24 pixels in from each panel side with a 20-pixel gap: ON
        // spans offsets 24 to 136, OFF spans 156 to 268, leaving 292 - 268 = 24 on the right.
        // build hands the builder to the TogglePanelButton constructor.
        this.onButton = this.addRenderableWidget(Button.builder(Component.literal("ON"), button -> setCollectorState(true))
                .bounds(this.panelLeft + 24, this.panelTop + 98, 112, 50)
                .build(TogglePanelButton::new));
        // configure has to follow construction, because until then the button has empty labels and
        // zero colours.
        this.onButton.configure(
                Component.literal("Auto Collect"),
                Component.literal("ONLINE"),
                ON_ACCENT,
                ON_SHADOW,
                ON_GLOW
        );

        this.offButton = this.addRenderableWidget(Button.builder(Component.literal("OFF"), button -> setCollectorState(false))
                .bounds(this.panelLeft + 156, this.panelTop + 98, 112, 50)
                .build(TogglePanelButton::new));
        this.offButton.configure(
                Component.literal("Power Down"),
                Component.literal("OFFLINE"),
                OFF_ACCENT,
                OFF_SHADOW,
                OFF_GLOW
        );

        // Newly built buttons start unselected, so each run of init ends by syncing them to the
        // current flag.
        this.refreshFromState();
    }

    /**
     * The flag is set before refreshFromState reads it, so the highlight matches the choice just
     * made; the server is sent the same value in the payload.
     */
    private void setCollectorState(boolean enabled) {
        ResourcesPlusSecret.setAutoCollectionEnabled(enabled);
        PacketDistributor.sendToServer(new SetAutoCollectionEnabledPayload(enabled));
        this.refreshFromState();
    }

    /**
     * Selects exactly one of the two buttons from the shared flag; the null checks make it do
     * nothing if called before init has created the buttons.
     */
    public void refreshFromState() {
        boolean enabled = ResourcesPlusSecret.isAutoCollectionEnabled();
        if (this.onButton != null) {
            this.onButton.setSelected(enabled);
        }
        if (this.offButton != null) {
            this.offButton.setSelected(!enabled);
        }
    }

    /**
     * Left empty so no default background is painted over the panel when super.render runs.
     */
    @Override
    public void renderBackground(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Drawn in render, under the panel.
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Drawing order gives the layering: dimmed background first, then the panel, then
        // super.render draws the buttons on top.
        this.renderTransparentBackground(guiGraphics);
        this.renderPanel(guiGraphics);
        super.render(guiGraphics, mouseX, mouseY, partialTick);
    }

    private void renderPanel(GuiGraphics guiGraphics) {
        // Reading the flag each frame lets a change made elsewhere show without reopening the
        // screen.
        boolean enabled = ResourcesPlusSecret.isAutoCollectionEnabled();
        int statusAccent = enabled ? ON_ACCENT : OFF_ACCENT;
        int subAccent = enabled ? 0xFF4CC3E5 : 0xFFB16D38;

        // Nested rectangles, each filled over the last: a translucent shadow 6 pixels beyond the
        // panel, the panel body, then insets at 8 and 14 pixels.
        guiGraphics.fill(this.panelLeft - 6, this.panelTop - 6, this.panelLeft + PANEL_WIDTH + 6, this.panelTop + PANEL_HEIGHT + 6, 0x8C000000);
        guiGraphics.fill(this.panelLeft, this.panelTop, this.panelLeft + PANEL_WIDTH, this.panelTop + PANEL_HEIGHT, 0xFF0F0F1B);
        guiGraphics.fill(this.panelLeft + 8, this.panelTop + 8, this.panelLeft + PANEL_WIDTH - 8, this.panelTop + PANEL_HEIGHT - 8, 0xFF161616);
        guiGraphics.fill(this.panelLeft + 14, this.panelTop + 14, this.panelLeft + PANEL_WIDTH - 14, this.panelTop + PANEL_HEIGHT - 14, 0xFF050505);

        guiGraphics.renderOutline(this.panelLeft, this.panelTop, PANEL_WIDTH, PANEL_HEIGHT, 0xFF575757);
        guiGraphics.renderOutline(this.panelLeft + 8, this.panelTop + 8, PANEL_WIDTH - 16, PANEL_HEIGHT - 16, 0xFF2E3B37);

        guiGraphics.fill(this.panelLeft + 22, this.panelTop + 30, this.panelLeft + 74, this.panelTop + 31, 0xFF415A2A);
        guiGraphics.fill(this.panelLeft + PANEL_WIDTH - 74, this.panelTop + 30, this.panelLeft + PANEL_WIDTH - 22, this.panelTop + 31, 0xFF415A2A);

        guiGraphics.drawCenteredString(this.font, Component.literal("Resource Collector Panel"), this.panelLeft + PANEL_WIDTH / 2, this.panelTop + 22, 0xFFDBDBDB);
        guiGraphics.drawCenteredString(this.font, Component.literal("Automatic mining line control"), this.panelLeft + PANEL_WIDTH / 2, this.panelTop + 40, 0xFF9B9B9B);

        guiGraphics.fill(this.panelLeft + 18, this.panelTop + 54, this.panelLeft + PANEL_WIDTH - 18, this.panelTop + 56, 0xFF282828);

        // Status strip from offset 66 to 92, above the buttons starting at 98; the square
        // indicator and both text lines change colour with the flag.
        guiGraphics.fill(this.panelLeft + 24, this.panelTop + 66, this.panelLeft + PANEL_WIDTH - 24, this.panelTop + 92, 0xFF090909);
        guiGraphics.renderOutline(this.panelLeft + 24, this.panelTop + 66, PANEL_WIDTH - 48, 26, enabled ? ON_SHADOW : OFF_SHADOW);
        guiGraphics.fill(this.panelLeft + 28, this.panelTop + 73, this.panelLeft + 36, this.panelTop + 85, enabled ? 0x69F2ED0A : 0x69E63041);
        guiGraphics.fill(this.panelLeft + 30, this.panelTop + 75, this.panelLeft + 34, this.panelTop + 83, statusAccent);
        guiGraphics.drawString(this.font, Component.literal("System State"), this.panelLeft + 44, this.panelTop + 72, 0xFF9CCFE6, false);
        guiGraphics.drawString(this.font, Component.literal(enabled ? "AUTO COLLECTION ONLINE" : "AUTO COLLECTION OFFLINE"), this.panelLeft + 44, this.panelTop + 82, statusAccent, false);

        // The footer at offset 156 sits below the buttons, which end at 98 + 50 = 148.
        guiGraphics.drawCenteredString(this.font, Component.literal(enabled ? "Drill and collector ready to work." : "Collector idle until re-enabled."), this.panelLeft + PANEL_WIDTH / 2, this.panelTop + 156, subAccent);
    }

    @Override
    public boolean isPauseScreen() {
        // Returning false keeps the game running while the panel is open.
        return false;
    }

    /**
     * Button drawn as a raised tile with a title, a state label and a side bar; its look depends
     * on selected and hover, while click handling stays with the base Button and the builder's
     * action.
     */
    private static class TogglePanelButton extends Button {
        private int accentColor;
        private int shadowColor;
        private int glowColor;
        private Component title = Component.empty();
        private Component stateText = Component.empty();
        private boolean selected;

        protected TogglePanelButton(Button.Builder builder) {
            super(builder);
        }

        public void configure(Component title, Component stateText, int accentColor, int shadowColor, int glowColor) {
            this.title = title;
            this.stateText = stateText;
            this.accentColor = accentColor;
            this.shadowColor = shadowColor;
            this.glowColor = glowColor;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        @Override
        protected void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
            int x = this.getX();
            int y = this.getY();
            int width = this.getWidth();
            int height = this.getHeight();
            // isHoveredOrFocused also counts keyboard focus, so tabbing to a button lights it like
            // a mouse hover.
            boolean hovered = this.isHoveredOrFocused();
            // Three looks: a selected button uses the configured glow and brighter accent shades;
            // an unselected hovered one gets a faint accent glow, e.g. withAlpha(0xFF6BF469, 72) =
            // 0x486BF469; an idle one has no glow and darker shades.
            int glow = this.selected ? this.glowColor : (hovered ? withAlpha(this.accentColor, 72) : 0x00000000);
            int face = this.selected ? lighten(this.accentColor, 0.76F) : lighten(this.shadowColor, hovered ? 0.92F : 0.82F);
            int top = this.selected ? lighten(this.accentColor, 1.08F) : lighten(this.accentColor, hovered ? 0.76F : 0.58F);
            int edge = this.selected ? lighten(this.accentColor, 1.16F) : lighten(this.shadowColor, 1.08F);
            int titleColor = this.selected ? lighten(this.accentColor, 1.12F) : lighten(this.accentColor, 0.9F);
            int stateColor = this.selected ? 0xFFFFFFFF : lighten(this.accentColor, 0.88F);

            if (glow != 0x00000000) {
                guiGraphics.fill(x - 3, y - 3, x + width + 3, y + height + 3, glow);
            }

            // Shadow offset 3 right and 4 down, drawn before the body so only its right and lower
            // edges remain visible.
            guiGraphics.fill(x + 3, y + 4, x + width + 3, y + height + 4, lighten(this.shadowColor, this.selected ? 1.06F : 0.94F));
            guiGraphics.fill(x, y, x + width, y + height, 0xFF1E1E1E);
            guiGraphics.renderOutline(x, y, width, height, edge);
            guiGraphics.fill(x + 6, y + 8, x + 12, y + height - 8, this.selected ? this.accentColor : lighten(this.accentColor, 0.6F));

            guiGraphics.fillGradient(x + 14, y + 18, x + width - 8, y + height - 10, top, face);
            guiGraphics.fill(x + 14, y + 18, x + width - 8, y + 26, lighten(top, 1.06F));
            guiGraphics.renderOutline(x + 14, y + 18, width - 22, height - 28, edge);

            guiGraphics.drawCenteredString(Minecraft.getInstance().font, this.title, x + width / 2, y + 6, titleColor);
            guiGraphics.drawCenteredString(Minecraft.getInstance().font, this.stateText, x + width / 2, y + 30, stateColor);
        }

        /**
         * Scales each colour channel by factor, truncating and clamping to 0..255, and keeps
         * alpha. lighten(0xFF6BF469, 1.08F) gives red 107 * 1.08 = 115, green 263 clamped to 255,
         * blue 113, so 0xFF73FF71.
         */
        private static int lighten(int color, float factor) {
            // Masking after the shift drops the sign bits that an alpha of 0x80 or more would
            // extend.
            int alpha = (color >> 24) & 0xFF;
            int red = Mth.clamp((int) ((color >> 16 & 255) * factor), 0, 255);
            int green = Mth.clamp((int) ((color >> 8 & 255) * factor), 0, 255);
            int blue = Mth.clamp((int) ((color & 255) * factor), 0, 255);
            return alpha << 24 | red << 16 | green << 8 | blue;
        }

        /**
         * Replaces the top byte of color with alpha, keeping the RGB bits.
         */
        private static int withAlpha(int color, int alpha) {
            return alpha << 24 | (color & 0x00FFFFFF);
        }
    }
}
