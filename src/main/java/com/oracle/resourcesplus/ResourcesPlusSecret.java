package com.oracle.resourcesplus;

/**
 * The auto-collection switch of the resource collector: off until the control panel turns it on.
 */
public final class ResourcesPlusSecret {
    /**
     * Static, so one switch serves every collector in the game; false until set.
     */
    private static boolean autoCollectionEnabled;

    private ResourcesPlusSecret() {
    }

    public static boolean isAutoCollectionEnabled() {
        return autoCollectionEnabled;
    }

    public static void setAutoCollectionEnabled(boolean enabled) {
        autoCollectionEnabled = enabled;
    }
}
