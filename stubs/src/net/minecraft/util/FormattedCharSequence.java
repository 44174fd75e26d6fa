// Stand-in for Minecraft's FormattedCharSequence: one line of text that the font has laid out.
package net.minecraft.util;

public record FormattedCharSequence(String text) {
    @Override
    public String toString() {
        return text;
    }
}
