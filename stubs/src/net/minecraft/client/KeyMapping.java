// Stand-in for Minecraft's KeyMapping: a named key binding in a category.
package net.minecraft.client;

public class KeyMapping {
    private final String name;
    private final int defaultKey;

    public KeyMapping(String name, int defaultKey, String category) {
        this.name = name;
        this.defaultKey = defaultKey;
    }

    public String getName() {
        return name;
    }

    public int getDefaultKey() {
        return defaultKey;
    }
}
