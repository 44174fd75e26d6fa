/*
 * Drives the mod's client features through a test game and checks what they draw or change. setUp
 * starts a fresh game with TestGame.start before each test and keeps the Minecraft instance. Each
 * test then acts as the player by using items, clicking buttons, pressing keys or scrolling the
 * wheel. It reads back the GuiGraphics draws list, which holds one string per text, item or
 * background drawn. The render helper draws whatever screen is open at a given mouse position, and
 * click presses just inside a button. The tests act through both minecraft.player and
 * minecraft.serverPlayer, so a change made on one side is checked on the other.
 */
package com.oracle.resourcesplus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import com.mojang.blaze3d.vertex.PoseStack;
import com.oracle.resourcesplus.block.FieldworksFacingBlock;
import com.oracle.resourcesplus.blockentity.ConveyorBeltBlockEntity;
import com.oracle.resourcesplus.item.DirectionalPlacementBlockItem;
import com.oracle.resourcesplus.network.SetAutoCollectionEnabledPayload;
import com.oracle.resourcesplus.registry.ModBlocks;
import com.oracle.resourcesplus.registry.ModItems;
import com.oracle.resourcesplus.screen.FieldworksGuidebookScreen;
import com.oracle.resourcesplus.screen.RecipeOverlayScreen;
import com.oracle.resourcesplus.screen.SecretAutoScreen;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.network.PacketDistributor;

class ClientJobsTest {
    /**
     * Sits at y -60, so the drill in the renderer test is four layers above the bottom of the
     * world and its shaft reaches full length.
     */
    private static final BlockPos POS = new BlockPos(0, -60, 0);

    private Level level;
    private Minecraft minecraft;

    @BeforeEach
    void setUp() {
        level = TestGame.start();
        minecraft = Minecraft.getInstance();
    }

    /**
     * Returns the draw strings of one frame of the open screen, for example "text \"1 / 13\"" or
     * "item minecraft:iron_ingot" followed by its position. The recipe test renders with the mouse
     * over a slot before pressing R, so the hovered slot is set from this call.
     */
    private List<String> render(int mouseX, int mouseY) {
        GuiGraphics graphics = new GuiGraphics();
        minecraft.screen.render(graphics, mouseX, mouseY, 0.0F);
        return graphics.draws;
    }

    /**
     * Clicks one pixel right of and below the button's top-left corner, so the press lands inside
     * the button rather than on its edge.
     */
    private void click(Button button) {
        minecraft.mouseClick(button.getX() + 1, button.getY() + 1, GLFW.GLFW_MOUSE_BUTTON_LEFT);
    }

    /**
     * Replaces the stack in the selected hotbar slot, so the item becomes the main hand item for
     * the useItem and useItemOn calls that follow.
     */
    private static void hold(Player player, Item item, int count) {
        player.getInventory().setItem(player.getInventory().selected, new ItemStack(item, count));
    }

    @Test
    void guidebookOpensAndTurnsItsThirteenPagesOfLangFileText() {
        hold(minecraft.player, ModItems.FIELDWORKS_GUIDEBOOK.get(), 1);
        minecraft.useItem();
        assertInstanceOf(FieldworksGuidebookScreen.class, minecraft.screen);
        List<String> firstPage = render(0, 0);
        assertTrue(firstPage.stream().anyMatch(draw -> draw.startsWith("text \"1 / 13\"")));
        assertTrue(firstPage.stream().anyMatch(draw -> draw.startsWith("text \"Getting Started\"")));
        assertTrue(firstPage.stream().noneMatch(draw -> draw.contains("guide.resources_plus.")), "text from the lang file, not keys");
        // Counting backgrounds shows the screen draws the dimmed background only once, before the
        // book, rather than again over it.
        assertEquals(1, TestGame.backgrounds(firstPage), "the background under the book, not over it");

        // The screen's first two children are taken as the previous and next buttons, in that
        // order.
        Button previous = minecraft.screen.children().get(0);
        Button next = minecraft.screen.children().get(1);
        // Three clicks from page 1 reach page 4, which is asserted to show "Machine Parts I".
        for (int page = 0; page < 3; page++) {
            click(next);
        }
        List<String> partsPage = render(0, 0);
        assertTrue(partsPage.stream().anyMatch(draw -> draw.startsWith("text \"Machine Parts I\"")));
        // The crafting grids of the machine frame (four iron ingots) and the copper motor (two), with their results.
        assertEquals(6, partsPage.stream().filter(draw -> draw.startsWith("item minecraft:iron_ingot")).count());
        assertTrue(partsPage.stream().anyMatch(draw -> draw.startsWith("item resources_plus:copper_motor")));

        // Twelve more clicks from page 4 would reach page 16, past the last page 13. The test
        // expects the extra clicks to do nothing and the next button to end up inactive on "13 /
        // 13".
        for (int page = 0; page < 12; page++) {
            click(next);
        }
        assertFalse(next.active);
        assertTrue(render(0, 0).stream().anyMatch(draw -> draw.startsWith("text \"13 / 13\"")));
        // One click back from the last page is expected to show "12 / 13".
        click(previous);
        assertTrue(render(0, 0).stream().anyMatch(draw -> draw.startsWith("text \"12 / 13\"")));
    }

    @Test
    void recipeKeyOverASlotOpensTheRecipeOverlayAndGoesBack() {
        TestGame.place(level, POS, ModBlocks.ASSEMBLY_BENCH, Direction.NORTH);
        minecraft.serverPlayer.getInventory().setItem(0, new ItemStack(ModItems.MACHINE_FRAME.get()));
        minecraft.serverPlayer.getInventory().setItem(1, new ItemStack(Items.COAL));
        minecraft.serverPlayer.useItemOn(POS, Direction.UP);
        Screen bench = minecraft.screen;
        List<Slot> slots = minecraft.serverPlayer.containerMenu.slots;
        // 176 by 166 is taken as the size of the bench's background. Centering it gives left and
        // top, which turn a slot's x and y, relative to the background, into screen coordinates.
        int left = (bench.width - 176) / 2;
        int top = (bench.height - 166) / 2;

        // Coal has no crafting recipe: R does nothing over it.
        Slot coal = slots.get(slots.size() - 8);
        // Adding 2 puts the mouse inside the slot rather than on its border.
        render(left + coal.x + 2, top + coal.y + 2);
        minecraft.keyPress(GLFW.GLFW_KEY_R);
        // assertSame checks that the very same bench screen is still open, not just a screen of
        // the same type.
        assertSame(bench, minecraft.screen);

        Slot frame = slots.get(slots.size() - 9);
        render(left + frame.x + 2, top + frame.y + 2);
        minecraft.keyPress(GLFW.GLFW_KEY_R);
        assertInstanceOf(RecipeOverlayScreen.class, minecraft.screen);
        List<String> overlay = render(0, 0);
        // The overlay shows the machine frame's recipe, with four iron ingots among its
        // ingredients and the frame as its result.
        assertEquals(4, overlay.stream().filter(draw -> draw.startsWith("item minecraft:iron_ingot")).count());
        assertTrue(overlay.stream().anyMatch(draw -> draw.startsWith("item resources_plus:machine_frame")));

        // Pressing R on the overlay is expected to reopen the original bench screen instance
        // rather than build a new one.
        minecraft.keyPress(GLFW.GLFW_KEY_R);
        assertSame(bench, minecraft.screen);
    }

    @Test
    void controlPanelTurnsAutoCollectionOnAndOffOnTheServer() {
        TestGame.place(level, POS, ModBlocks.RANCH_CONTROLLER, Direction.NORTH);
        // Using the controller from the client side opens the control panel. The panel starts
        // "OFFLINE" because a fresh game has auto collection off.
        minecraft.useItemOn(POS, Direction.UP);
        assertInstanceOf(SecretAutoScreen.class, minecraft.screen);
        List<String> panel = render(0, 0);
        assertTrue(panel.stream().anyMatch(draw -> draw.startsWith("text \"AUTO COLLECTION OFFLINE\"")));
        assertEquals(1, TestGame.backgrounds(panel), "the background under the panel, not over it");

        // Child 0 is treated as the on button and child 1 as the off button. Each click is checked
        // against the shared ResourcesPlusSecret flag, not just the panel text.
        click(minecraft.screen.children().get(0));
        assertTrue(ResourcesPlusSecret.isAutoCollectionEnabled());
        assertTrue(render(0, 0).stream().anyMatch(draw -> draw.startsWith("text \"AUTO COLLECTION ONLINE\"")));

        click(minecraft.screen.children().get(1));
        assertFalse(ResourcesPlusSecret.isAutoCollectionEnabled());
        assertTrue(render(0, 0).stream().anyMatch(draw -> draw.startsWith("text \"AUTO COLLECTION OFFLINE\"")));

        // The switch is the whole server's: only an operator's toggle turns it.
        PacketDistributor.sendToServer(new SetAutoCollectionEnabledPayload(true));
        assertFalse(ResourcesPlusSecret.isAutoCollectionEnabled());
        // The first packet is sent before permissionLevel is raised to 2 and leaves the flag off.
        // The same packet sent again after the change turns the flag on.
        minecraft.serverPlayer.permissionLevel = 2;
        PacketDistributor.sendToServer(new SetAutoCollectionEnabledPayload(true));
        assertTrue(ResourcesPlusSecret.isAutoCollectionEnabled());
    }

    @Test
    void placementPreviewTurnsWithTheWheelOnBothSidesAndPlacesTheBlockThatWay() {
        BlockPos ground = new BlockPos(0, -61, 0);
        level.setBlock(ground, Blocks.STONE.defaultBlockState(), Block.UPDATE_ALL);
        // Both sides are set up the same way, with two belts in hand and facing east, so the
        // client and the server agree on the item and on the facing.
        for (Player player : List.of(minecraft.player, minecraft.serverPlayer)) {
            hold(player, ModItems.CONVEYOR_BELT.get(), 2);
            player.setYRot(-90.0F); // facing east
        }

        // The first use only arms the preview. The stack keeps both belts, and a wheel of three
        // arrows is sent to the player as a chat message.
        minecraft.useItemOn(ground, Direction.UP);
        ItemStack clientStack = minecraft.player.getMainHandItem();
        ItemStack serverStack = minecraft.serverPlayer.getMainHandItem();
        assertTrue(DirectionalPlacementBlockItem.isPreviewArmed(clientStack) && DirectionalPlacementBlockItem.isPreviewArmed(serverStack));
        assertEquals("⬅   ⬆   ➡", minecraft.player.messages.get(0).getString());
        List<Component> tooltip = clientStack.getTooltipLines(Item.TooltipContext.EMPTY, minecraft.player, TooltipFlag.NORMAL);
        assertEquals(List.of("Conveyor Belt", "Placement preview armed", "Scroll: turn facing | Use: place | Left click: cancel"),
                tooltip.stream().map(Component::getString).toList());

        // One wheel step forward selects the right arrow. The server's latest message is checked,
        // so the scroll has reached the server, where sibling 4 is drawn in gold.
        minecraft.mouseScroll(1.0D);
        Component wheel = minecraft.serverPlayer.messages.get(minecraft.serverPlayer.messages.size() - 1);
        assertTrue(wheel.getSiblings().get(4).getStyle().contains(ChatFormatting.GOLD), "the right arrow is selected on the server");

        // The second use places the belt. With the player facing east and the right arrow chosen,
        // the belt faces SOUTH, a quarter turn clockwise from east. The preview is disarmed and
        // the stack goes from 2 to 1.
        minecraft.useItemOn(ground, Direction.UP);
        assertEquals(Direction.SOUTH, level.getBlockState(ground.above()).getValue(FieldworksFacingBlock.FACING));
        assertFalse(DirectionalPlacementBlockItem.isPreviewArmed(serverStack));
        assertEquals(1, serverStack.getCount());

        // A left click cancels an armed preview on both sides.
        minecraft.useItemOn(ground.relative(Direction.EAST), Direction.UP);
        assertTrue(DirectionalPlacementBlockItem.isPreviewArmed(serverStack));
        // The left click is at screen point 0,0 with no screen open, so it only serves to cancel
        // the preview.
        minecraft.mouseClick(0, 0, GLFW.GLFW_MOUSE_BUTTON_LEFT);
        assertFalse(DirectionalPlacementBlockItem.isPreviewArmed(clientStack) || DirectionalPlacementBlockItem.isPreviewArmed(serverStack));
    }

    @Test
    void drillAndBeltRenderersDrawWhatTheServerRunsOnTheClient() {
        // Builds the same line as MiningLineTest's collectorWithHub, with two coal as fuel, a belt
        // east and a hub at x 2, plus a drill north of the collector facing it.
        TestGame.place(level, POS, ModBlocks.RANCH_CONTROLLER, Direction.NORTH);
        TestGame.place(level, POS.relative(Direction.WEST), ModBlocks.FEED_HOPPER, Direction.NORTH);
        ((Container) level.getBlockEntity(POS.relative(Direction.WEST))).setItem(0, new ItemStack(Items.COAL, 2));
        TestGame.place(level, POS.relative(Direction.EAST), ModBlocks.CONVEYOR_BELT, Direction.EAST);
        TestGame.place(level, new BlockPos(2, -60, 0), ModBlocks.RESOURCE_HUB, Direction.NORTH);
        BlockPos drill = POS.relative(Direction.NORTH);
        TestGame.place(level, drill, ModBlocks.MINING_DRILL, Direction.SOUTH);
        // Using the gold head on the drill sets the drill's tier, which the renderer shows as a
        // gold block auger.
        hold(minecraft.serverPlayer, ModItems.GOLD_DRILL_HEAD.get(), 1);
        minecraft.serverPlayer.useItemOn(drill, Direction.UP);
        level.setBlock(drill.below(), Blocks.DIRT.defaultBlockState(), Block.UPDATE_ALL);
        ResourcesPlusSecret.setAutoCollectionEnabled(true);

        // Sixty ticks gives the drill time to extend down to the world's bottom and dig the dirt
        // under it.
        TestGame.tick(level, 60);

        List<String> blocks = minecraft.getBlockRenderer().rendered;
        // The recording renderer keeps every block drawn so far, so it is cleared to leave only
        // this draw's blocks.
        blocks.clear();
        BlockEntityRenderers.render(minecraft.level.getBlockEntity(drill), 1.0F, new PoseStack(), new MultiBufferSource() { });
        assertTrue(blocks.get(0).startsWith("Block{minecraft:chain}"), blocks.toString());
        assertTrue(blocks.get(1).startsWith("Block{minecraft:gold_block}"), "the auger of its tier");
        // Four layers down to the bottom of the world, fully extended.
        float shaftBase = Float.parseFloat(blocks.get(0).split(" ")[3]);
        // The fourth space-separated token of the chain entry is read as the shaft's base height.
        // 0.16 - 4.0 = -3.84 is expected, within 0.1.
        assertEquals(0.16F - 4.0F, shaftBase, 0.1F);
        assertTrue(minecraft.level.particles.stream().anyMatch(particle -> particle.startsWith("minecraft:smoke")));

        ((ConveyorBeltBlockEntity) level.getBlockEntity(POS.relative(Direction.EAST))).insert(new ItemStack(Items.COAL, 3));
        // Six ticks move the three coal onto the belt. The draw at partial tick 0.0 shows them as
        // one FIXED item at the block's centre, 0.50 0.44 0.50.
        TestGame.tick(level, 6);
        List<String> items = minecraft.getItemRenderer().rendered;
        items.clear();
        BlockEntityRenderers.render(minecraft.level.getBlockEntity(POS.relative(Direction.EAST)), 0.0F, new PoseStack(), new MultiBufferSource() { });
        assertEquals(List.of("3 minecraft:coal FIXED at 0.50 0.44 0.50"), items);
    }
}
