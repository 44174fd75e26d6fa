// Stand-in for Minecraft's Component: text that is literal or translated through the lang files.
package net.minecraft.network.chat;

import java.util.List;

public interface Component {
    static MutableComponent literal(String text) {
        return new MutableComponent(text, null);
    }

    static MutableComponent translatable(String key) {
        return new MutableComponent(null, key);
    }

    static MutableComponent empty() {
        return literal("");
    }

    /** The whole text, this component's and its siblings'. */
    String getString();

    List<Component> getSiblings();

    List<net.minecraft.ChatFormatting> getStyle();
}
