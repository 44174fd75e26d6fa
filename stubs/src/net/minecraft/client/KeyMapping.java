// Stand-in for Minecraft's KeyMapping: a named key binding in a category.
package net.minecraft.client;

public class KeyMapping {
    private final String name;
    private final int defaultKey;

    /**
     * Category ignored, unlike Minecraft, which keeps it.
     */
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

    /** Whether a key pressed is this binding's key; here that is its default key, as the stand-in has no controls screen. */
    public boolean matches(int keysym, int scancode) {
        return keysym == defaultKey;
    }
}
