/*
 * Holds a static InputEvent.Key handler whose body takes no action.
 */
package com.oracle.resourcesplus.client;

import net.neoforged.neoforge.client.event.InputEvent;

public final class SecretAutoKeyEvents {
    private SecretAutoKeyEvents() {
    }

    public static void onKey(InputEvent.Key event) {
    }
}
