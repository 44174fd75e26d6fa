// Stand-in for Minecraft's ServerPlayer: the server's player of the one integrated connection.
package net.minecraft.server.level;

import java.util.OptionalInt;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ServerPlayer extends Player {
    /** The level the server gives this player: 0 in a world without cheats, 2 and up for an operator. */
    public int permissionLevel;
    private int containerCounter;

    public ServerPlayer(Level level) {
        super(level);
    }

    /** Creates the menu here and opens, on the client, the screen registered for its type on the same menu. */
    @Override
    public OptionalInt openMenu(MenuProvider menuProvider) {
        containerCounter = containerCounter % 100 + 1;
        // Minecraft closes the open menu first and returns empty for a null menu.
        containerMenu = menuProvider.createMenu(containerCounter, getInventory(), this);
        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft.player != null) {
            MenuScreens.create(containerMenu, minecraft, menuProvider.getDisplayName());
        }
        return OptionalInt.of(containerCounter);
    }

    public boolean hasPermissions(int level) {
        return permissionLevel >= level;
    }
}
