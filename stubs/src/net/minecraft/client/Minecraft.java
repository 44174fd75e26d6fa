// Stand-in for Minecraft's client: the screen, the client player and level, the font, a window size, the key
// mappings, the item and block renderers, and the player's input (keys, mouse wheel, clicks, using items), which it
// hands on as the game does. It also holds the integrated server's player of the one connection.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.glfw.GLFW;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.common.NeoForge;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    /**
     * A fixed GUI size; the game takes it from the window and GUI scale.
     */
    private static final int GUI_WIDTH = 480;
    private static final int GUI_HEIGHT = 270;

    public final Font font = new Font();
    /** The key mappings that RegisterKeyMappingsEvent collected (the game keeps them in its options). */
    public final List<KeyMapping> keyMappings = new ArrayList<>();
    public Screen screen;
    public Player player;
    public Level level;
    public ServerPlayer serverPlayer;
    private final ItemRenderer itemRenderer = new ItemRenderer();
    private final BlockRenderDispatcher blockRenderer = new BlockRenderDispatcher();

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    /** Joins the integrated game of a server level: a linked client level and a player on each side. */
    public void join(Level serverLevel) {
        level = new Level(true);
        serverLevel.linkClient(level);
        player = new Player(level);
        serverPlayer = new ServerPlayer(serverLevel);
        screen = null;
    }

    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) {
            screen.init(this, GUI_WIDTH, GUI_HEIGHT);
        }
    }

    public ItemRenderer getItemRenderer() {
        return itemRenderer;
    }

    public BlockRenderDispatcher getBlockRenderer() {
        return blockRenderer;
    }

    /** A key pressed while a screen is open: the screen first, then the event if the screen did not take it. */
    public void keyPress(int keyCode) {
        Screen current = screen;
        if (current != null && !current.keyPressed(keyCode, 0, 0)) {
            // No Pre event is posted first, unlike NeoForge, which lets listeners take the key
            // before the screen.
            NeoForge.EVENT_BUS.post(new ScreenEvent.KeyPressed.Post(current, keyCode, 0, 0));
        }
    }

    /** A turn of the mouse wheel; the hotbar would take it where no listener cancels it. */
    public void mouseScroll(double deltaY) {
        NeoForge.EVENT_BUS.post(new InputEvent.MouseScrollingEvent(0.0D, deltaY));
    }

    /** A mouse button pressed at a place on the window; an open screen takes the click unless a listener cancels it. */
    public void mouseClick(double x, double y, int button) {
        InputEvent.MouseButton.Pre event = NeoForge.EVENT_BUS.post(new InputEvent.MouseButton.Pre(button, GLFW.GLFW_PRESS, 0));
        if (!event.isCanceled() && screen != null) {
            screen.mouseClicked(x, y, button);
        }
    }

    /** A right click on a block face: run on the client, then sent to the server, which runs it too. */
    public InteractionResult useItemOn(BlockPos pos, Direction face) {
        player.useItemOn(pos, face);
        return serverPlayer.useItemOn(pos, face);
    }

    /** A right click at nothing in reach: run on the client, then on the server. */
    public InteractionResult useItem() {
        player.useItem();
        return serverPlayer.useItem();
    }
}
