// Stand-in for Minecraft's GuiGraphics: records each draw as one line of text; a texture must load from the classpath.
package net.minecraft.client.gui;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    /** Every draw, in order. */
    public final List<String> draws = new ArrayList<>();

    public void fill(int minX, int minY, int maxX, int maxY, int color) {
        draws.add(String.format("fill %d,%d %d,%d #%08X", minX, minY, maxX, maxY, color));
    }

    public void fillGradient(int minX, int minY, int maxX, int maxY, int colorFrom, int colorTo) {
        draws.add(String.format("gradient %d,%d %d,%d #%08X #%08X", minX, minY, maxX, maxY, colorFrom, colorTo));
    }

    public void renderOutline(int x, int y, int width, int height, int color) {
        draws.add(String.format("outline %d,%d %dx%d #%08X", x, y, width, height, color));
    }

    /**
     * The dropShadow flag is ignored here, while Minecraft draws a shadow under the text when it
     * is true.
     */
    public int drawString(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        return drawString(font, text.getString(), x, y, color);
    }

    public int drawString(Font font, FormattedCharSequence text, int x, int y, int color, boolean dropShadow) {
        return drawString(font, text.text(), x, y, color);
    }

    public void drawCenteredString(Font font, Component text, int x, int y, int color) {
        drawString(font, text.getString(), x - font.width(text.getString()) / 2, y, color);
    }

    public void drawWordWrap(Font font, Component text, int x, int y, int lineWidth, int color) {
        for (FormattedCharSequence line : font.split(text, lineWidth)) {
            drawString(font, line, x, y, color, false);
            y += font.lineHeight;
        }
    }

    private int drawString(Font font, String text, int x, int y, int color) {
        draws.add(String.format("text \"%s\" %d,%d #%08X", text, x, y, color));
        return x + font.width(text);
    }

    public void renderItem(ItemStack stack, int x, int y) {
        if (!stack.isEmpty()) {
            draws.add("item " + stack.getItem() + " " + x + "," + y);
        }
    }

    public void renderItemDecorations(Font font, ItemStack stack, int x, int y) {
        renderItemDecorations(font, stack, x, y, null);
    }

    public void renderItemDecorations(Font font, ItemStack stack, int x, int y, String text) {
        if (!stack.isEmpty() && (stack.getCount() != 1 || text != null)) {
            draws.add("count " + (text == null ? String.valueOf(stack.getCount()) : text) + " " + x + "," + y);
        }
    }

    public void renderTooltip(Font font, ItemStack stack, int x, int y) {
        draws.add("tooltip \"" + stack.getHoverName().getString() + "\" " + x + "," + y);
    }

    public void blit(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        String path = "assets/" + texture.getNamespace() + "/" + texture.getPath();
        try (InputStream in = GuiGraphics.class.getClassLoader().getResourceAsStream(path)) {
            // A missing or unreadable texture throws here, where Minecraft would draw its
            // missing-texture pattern instead.
            if (in == null || ImageIO.read(in) == null) {
                throw new IllegalStateException("Missing texture " + texture);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        draws.add(String.format("texture %s %d,%d %dx%d from %.0f,%.0f", texture, x, y, width, height, u, v));
    }
}
