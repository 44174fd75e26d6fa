/*
 * Checks the block menus on the server player: the assembly bench's 3 by 3 grid filling its output
 * slot, the bench's items across save and load, and the hopper, crate and hub screens. Each test
 * starts a fresh game. openBench places a bench at POS and has the server player use it, returning
 * the menu that opened. fillGrid writes one stack into each of the first nine menu slots, with
 * Items.AIR standing for an empty slot. The tests then read the bench block entity or the player's
 * inventory directly to see what the menu changed.
 */
package com.oracle.resourcesplus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.oracle.resourcesplus.blockentity.AssemblyBenchBlockEntity;
import com.oracle.resourcesplus.registry.ModBlocks;
import com.oracle.resourcesplus.registry.ModItems;
import com.oracle.resourcesplus.registry.ModMenus;
import com.oracle.resourcesplus.screen.AssemblyBenchScreen;
import com.oracle.resourcesplus.screen.FeedHopperScreen;
import com.oracle.resourcesplus.screen.OutputCrateScreen;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.registries.DeferredBlock;

class MenusTest {
    private static final BlockPos POS = new BlockPos(0, 64, 0);
    // The machine frame's assembly grid, row by row.
    private static final List<Item> MACHINE_FRAME = List.of(
            Items.IRON_BARS, Items.IRON_INGOT, Items.IRON_BARS,
            Items.COPPER_INGOT, Items.SMOOTH_STONE, Items.COPPER_INGOT,
            Items.IRON_BARS, Items.IRON_INGOT, Items.IRON_BARS);

    private Level level;
    private Minecraft minecraft;
    private ServerPlayer player;

    @BeforeEach
    void setUp() {
        level = TestGame.start();
        minecraft = Minecraft.getInstance();
        player = minecraft.serverPlayer;
    }

    private AbstractContainerMenu openBench() {
        TestGame.place(level, POS, ModBlocks.ASSEMBLY_BENCH, Direction.NORTH);
        player.useItemOn(POS, Direction.UP);
        // The menu that useItemOn opened is read from the player's containerMenu.
        return player.containerMenu;
    }

    private static void fillGrid(AbstractContainerMenu menu, List<Item> grid, int count) {
        for (int slot = 0; slot < grid.size(); slot++) {
            // Grid index and menu slot index are the same, so index 4 is the centre of the grid.
            // AIR is written as ItemStack.EMPTY rather than as a stack.
            menu.getSlot(slot).set(grid.get(slot) == Items.AIR ? ItemStack.EMPTY : new ItemStack(grid.get(slot), count));
        }
    }

    @Test
    void benchAssemblesAMatchingGridAndAgainWhenItsOutputIsTaken() {
        AbstractContainerMenu menu = openBench();
        AssemblyBenchScreen screen = assertInstanceOf(AssemblyBenchScreen.class, minecraft.screen);
        assertEquals("Assembly Bench", screen.getTitle().getString());
        GuiGraphics graphics = new GuiGraphics();
        screen.render(graphics, 0, 0, 0.0F);
        assertEquals(1, TestGame.backgrounds(graphics.draws), "one background a frame");

        // Two of each ingredient are enough for two frames. Filling the grid assembles at once and
        // takes one of each, leaving one in every input slot.
        fillGrid(menu, MACHINE_FRAME, 2);
        Container bench = (Container) level.getBlockEntity(POS);
        assertTrue(bench.getItem(AssemblyBenchBlockEntity.OUTPUT_SLOT).is(ModItems.MACHINE_FRAME.get()));
        for (int slot = 0; slot < AssemblyBenchBlockEntity.INPUT_SLOTS; slot++) {
            assertEquals(1, bench.getItem(slot).getCount(), "one of each ingredient taken");
        }

        // Shift-clicking the output moves the frame to the inventory. The remaining one of each
        // ingredient assembles again, which leaves slot 4, the smooth stone at the centre, empty.
        menu.quickMoveStack(player, AssemblyBenchBlockEntity.OUTPUT_SLOT);
        assertTrue(bench.getItem(AssemblyBenchBlockEntity.OUTPUT_SLOT).is(ModItems.MACHINE_FRAME.get()), "assembled again");
        assertTrue(bench.getItem(4).isEmpty());

        menu.quickMoveStack(player, AssemblyBenchBlockEntity.OUTPUT_SLOT);
        assertTrue(bench.getItem(AssemblyBenchBlockEntity.OUTPUT_SLOT).isEmpty(), "nothing left to assemble");
        // Both frames taken land together in inventory slot 8, stacked as 2.
        assertEquals(2, player.getInventory().getItem(8).getCount());
        assertTrue(player.getInventory().getItem(8).is(ModItems.MACHINE_FRAME.get()));
    }

    @Test
    void gridThatMatchesNoRecipeGivesNothing() {
        AbstractContainerMenu menu = openBench();
        // Nine sticks fill every slot but match no recipe, so the output stays empty.
        fillGrid(menu, List.of(Items.STICK, Items.STICK, Items.STICK, Items.STICK, Items.STICK, Items.STICK, Items.STICK, Items.STICK, Items.STICK), 1);
        assertTrue(menu.getSlot(AssemblyBenchBlockEntity.OUTPUT_SLOT).getItem().isEmpty());

        // The output chute's grid with an extra item where its recipe asks for an empty slot.
        fillGrid(menu, List.of(Items.STICK, Items.IRON_TRAPDOOR, Items.AIR,
                Items.HOPPER, Items.COPPER_INGOT, Items.HOPPER,
                Items.AIR, Items.IRON_TRAPDOOR, Items.AIR), 1);
        assertTrue(menu.getSlot(AssemblyBenchBlockEntity.OUTPUT_SLOT).getItem().isEmpty());
        // Clearing only the extra stick in slot 0 makes the grid match, so setting any slot makes
        // the bench check its recipe again.
        menu.getSlot(0).set(ItemStack.EMPTY);
        assertTrue(menu.getSlot(AssemblyBenchBlockEntity.OUTPUT_SLOT).getItem().is(ModItems.OUTPUT_CHUTE.get()));
    }

    @Test
    void benchItemsSurviveSaveAndLoad() {
        AbstractContainerMenu menu = openBench();
        menu.getSlot(0).set(new ItemStack(Items.IRON_INGOT, 5));
        menu.getSlot(7).set(new ItemStack(Items.REDSTONE, 2));
        AssemblyBenchBlockEntity bench = (AssemblyBenchBlockEntity) level.getBlockEntity(POS);

        AssemblyBenchBlockEntity loaded = new AssemblyBenchBlockEntity(POS, bench.getBlockState());
        // Saves the bench and loads the result into a new block entity at the same position and
        // state, so only what the save wrote can reach the copy.
        loaded.loadWithComponents(bench.saveWithoutMetadata(level.registryAccess()), level.registryAccess());

        // ItemStack.toString gives the count followed by the item id, so this checks both at once.
        assertEquals("5 minecraft:iron_ingot", loaded.getItem(0).toString());
        assertEquals("2 minecraft:redstone", loaded.getItem(7).toString());
        assertTrue(loaded.getItem(1).isEmpty());
    }

    @Test
    void hopperCrateAndHubOpenTheirScreensShowingWhatTheyHold() {
        // The resource hub is expected to open the same screen class as the output crate.
        Map<DeferredBlock<?>, Class<?>> screens = Map.of(
                ModBlocks.FEED_HOPPER, FeedHopperScreen.class,
                ModBlocks.OUTPUT_CRATE, OutputCrateScreen.class,
                ModBlocks.RESOURCE_HUB, OutputCrateScreen.class);
        screens.forEach((block, screenClass) -> {
            // Map.of has no set order, so each entry starts its own fresh game and reassigns the
            // level and player fields so the blocks do not share a world.
            level = TestGame.start();
            player = minecraft.serverPlayer;
            TestGame.place(level, POS, block, Direction.NORTH);
            ((Container) level.getBlockEntity(POS)).setItem(0, new ItemStack(Items.COAL, 12));

            player.useItemOn(POS, Direction.UP);
            assertInstanceOf(screenClass, minecraft.screen);
            GuiGraphics graphics = new GuiGraphics();
            minecraft.screen.render(graphics, 0, 0, 0.0F);
            // Container slot 0 is drawn at 160,69 with a count overlay of 12 at the same spot.
            assertTrue(graphics.draws.contains("item minecraft:coal 160,69"), graphics.draws.toString());
            assertTrue(graphics.draws.contains("count 12 160,69"));
            assertEquals(1, TestGame.backgrounds(graphics.draws), "one background a frame");

            // Shift-click moves the stack into the player's inventory.
            player.containerMenu.quickMoveStack(player, 0);
            assertTrue(((Container) level.getBlockEntity(POS)).getItem(0).isEmpty());
            // The whole stack of 12 lands in inventory slot 8.
            assertEquals(12, player.getInventory().getItem(8).getCount());
        });

        // Builds the menu the way a client would, with no block behind it, and expects 27 hopper
        // slots plus 36 player inventory slots.
        assertEquals(27 + 36, ModMenus.FEED_HOPPER.get().create(1, player.getInventory()).slots.size(), "client copy of the menu");
    }
}
