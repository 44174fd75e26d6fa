// Stand-in for Minecraft's MutableComponent: text with siblings and styles.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private final String text;
    private final String key;
    private final List<Component> siblings = new ArrayList<>();
    private final List<ChatFormatting> style = new ArrayList<>();

    MutableComponent(String text, String key) {
        this.text = text;
        this.key = key;
    }

    public MutableComponent append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    public MutableComponent withStyle(ChatFormatting format) {
        // Formats pile up in order here; the game merges each into one Style, where a later colour
        // replaces an earlier one.
        style.add(format);
        return this;
    }

    @Override
    public String getString() {
        StringBuilder builder = new StringBuilder(key != null ? Language.getInstance().getOrDefault(key) : text);
        siblings.forEach(sibling -> builder.append(sibling.getString()));
        return builder.toString();
    }

    @Override
    public List<Component> getSiblings() {
        return siblings;
    }

    @Override
    public List<ChatFormatting> getStyle() {
        return style;
    }

    @Override
    public String toString() {
        return getString();
    }
}
