/*
 * Runs the server side of the mining line on a fresh game per test. A collector, the ranch
 * controller block, is fuelled by coal from a feed hopper beside it. Belts carry what it mines to
 * a resource hub or output crate, and drills dig below themselves. Most tests build a line with
 * TestGame.place, switch auto collection on through the shared ResourcesPlusSecret flag, and
 * advance ticks. They then count items in the receiving container and read block state properties
 * such as ACTIVE. The drill-head, belt-drop, side-flag, pen-scanner and crate-lookup tests check
 * single parts on their own.
 */
package com.oracle.resourcesplus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.oracle.resourcesplus.block.MiningDrillBlock;
import com.oracle.resourcesplus.block.RanchControllerBlock;
import com.oracle.resourcesplus.blockentity.ConveyorBeltBlockEntity;
import com.oracle.resourcesplus.blockentity.MiningDrillBlockEntity;
import com.oracle.resourcesplus.blockentity.OutputCrateBlockEntity;
import com.oracle.resourcesplus.blockentity.RanchControllerBlockEntity;
import com.oracle.resourcesplus.registry.ModBlocks;
import com.oracle.resourcesplus.registry.ModItems;
import com.oracle.resourcesplus.util.FieldworksPenScanner;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;

class MiningLineTest {
    // Near the bottom of the world, so that the collector's scan is a few layers deep.
    private static final BlockPos COLLECTOR = new BlockPos(0, -60, 0);
    /**
     * Two layers below the collector, inside its scan.
     */
    private static final BlockPos ORE = new BlockPos(0, -62, 0);

    private Level level;

    @BeforeEach
    void setUp() {
        level = TestGame.start();
    }

    // Collector facing north, a feed hopper with coal to its west, a belt to its east leading to a resource hub.
    private Container collectorWithHub(int coal) {
        TestGame.place(level, COLLECTOR, ModBlocks.RANCH_CONTROLLER, Direction.NORTH);
        TestGame.place(level, COLLECTOR.relative(Direction.WEST), ModBlocks.FEED_HOPPER, Direction.NORTH);
        ((Container) level.getBlockEntity(COLLECTOR.relative(Direction.WEST))).setItem(0, new ItemStack(Items.COAL, coal));
        TestGame.place(level, COLLECTOR.relative(Direction.EAST), ModBlocks.CONVEYOR_BELT, Direction.EAST);
        TestGame.place(level, new BlockPos(2, -60, 0), ModBlocks.RESOURCE_HUB, Direction.NORTH);
        return (Container) level.getBlockEntity(new BlockPos(2, -60, 0));
    }

    /**
     * Adds up the matching stacks across every slot, since the item may be split over several
     * slots.
     */
    private static int count(Container container, Item item) {
        int count = 0;
        for (int slot = 0; slot < container.getContainerSize(); slot++) {
            count += container.getItem(slot).is(item) ? container.getItem(slot).getCount() : 0;
        }
        return count;
    }

    /**
     * Stops as soon as done holds, or after maxTicks ticks. It does not fail by itself, so the
     * assertions after it catch a timeout.
     */
    private void tickUntil(int maxTicks, java.util.function.BooleanSupplier done) {
        for (int tick = 0; tick < maxTicks && !done.getAsBoolean(); tick++) {
            TestGame.tick(level, 1);
        }
    }

    @Test
    void collectorMinesAnOreAndSendsItByBeltToTheHub() {
        Container hub = collectorWithHub(8);
        level.setBlock(ORE, Blocks.DIAMOND_ORE.defaultBlockState(), Block.UPDATE_ALL);
        ResourcesPlusSecret.setAutoCollectionEnabled(true);

        tickUntil(600, () -> count(hub, Items.DIAMOND) > 0);

        // Exactly one diamond is expected, so the ore was mined once and the item was not
        // duplicated on its way.
        assertEquals(1, count(hub, Items.DIAMOND));
        assertTrue(level.getBlockState(ORE).isAir());
        // A light level of 8 is read from the collector's state as the sign that it is running.
        assertEquals(8, level.getBlockState(COLLECTOR).getLightEmission(), "lit while active");
    }

    @Test
    void rawIronGoesToTheHopperWhichSmeltsItIntoAnIngotForTheCrate() {
        // Collector -> belt west -> feed hopper; feed hopper -> belt south -> output crate.
        TestGame.place(level, COLLECTOR, ModBlocks.RANCH_CONTROLLER, Direction.NORTH);
        TestGame.place(level, new BlockPos(-1, -60, 0), ModBlocks.CONVEYOR_BELT, Direction.WEST);
        TestGame.place(level, new BlockPos(-2, -60, 0), ModBlocks.FEED_HOPPER, Direction.NORTH);
        Container hopper = (Container) level.getBlockEntity(new BlockPos(-2, -60, 0));
        // The collector draws power up to its store of 16000 first; the coal left smelts.
        hopper.setItem(0, new ItemStack(Items.COAL, 24));
        TestGame.place(level, new BlockPos(-2, -60, 1), ModBlocks.CONVEYOR_BELT, Direction.SOUTH);
        TestGame.place(level, new BlockPos(-2, -60, 2), ModBlocks.OUTPUT_CRATE, Direction.NORTH);
        Container crate = (Container) level.getBlockEntity(new BlockPos(-2, -60, 2));
        level.setBlock(ORE, Blocks.IRON_ORE.defaultBlockState(), Block.UPDATE_ALL);
        ResourcesPlusSecret.setAutoCollectionEnabled(true);

        // Up to 1200 ticks, for mining, two belt trips and smelting.
        tickUntil(1200, () -> count(crate, Items.IRON_INGOT) > 0);

        assertEquals(1, count(crate, Items.IRON_INGOT));
        assertTrue(level.getBlockState(ORE).isAir());
        // No raw iron is left in the hopper, so the raw iron that came in was smelted rather than
        // kept.
        assertEquals(0, count(hopper, Items.RAW_IRON));
    }

    @Test
    void nothingIsMinedWhenOffWithoutFuelOrWithoutABeltToTheHub() {
        // Three cases share one test: flag off, belt removed, and no coal. Each runs 300 ticks and
        // expects the ore to stay.
        collectorWithHub(8);
        level.setBlock(ORE, Blocks.DIAMOND_ORE.defaultBlockState(), Block.UPDATE_ALL);
        // Nothing has switched auto collection on yet, so this case relies on a fresh game
        // starting with the flag off.
        TestGame.tick(level, 300);
        assertTrue(level.getBlockState(ORE).is(Blocks.DIAMOND_ORE), "auto collection off");
        assertFalse(level.getBlockState(COLLECTOR).getValue(RanchControllerBlock.ACTIVE));

        ResourcesPlusSecret.setAutoCollectionEnabled(true);
        // Removing the belt leaves nothing linking the collector to the hub, while fuel and the
        // flag are both on.
        level.setBlock(COLLECTOR.relative(Direction.EAST), Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
        TestGame.tick(level, 300);
        assertTrue(level.getBlockState(ORE).is(Blocks.DIAMOND_ORE), "no belt to a hub");

        // A fresh game rebuilds the line with no coal, so neither the missing belt nor the old
        // world carries over.
        level = TestGame.start();
        collectorWithHub(0);
        level.setBlock(ORE, Blocks.DIAMOND_ORE.defaultBlockState(), Block.UPDATE_ALL);
        ResourcesPlusSecret.setAutoCollectionEnabled(true);
        TestGame.tick(level, 300);
        assertTrue(level.getBlockState(ORE).is(Blocks.DIAMOND_ORE), "no fuel");
        assertFalse(level.getBlockState(COLLECTOR).getValue(RanchControllerBlock.ACTIVE));
    }

    @Test
    void drillFacingARunningCollectorDigsBelowItAndSpendsTheCollectorsPower() {
        // A single coal is the only fuel, so the fuel check afterwards shows what the drill's dig
        // took from the collector.
        Container hub = collectorWithHub(1);
        BlockPos drill = COLLECTOR.relative(Direction.NORTH);
        TestGame.place(level, drill, ModBlocks.MINING_DRILL, Direction.SOUTH);
        // Dirt is left alone by the collector itself, so only the drill takes it.
        level.setBlock(drill.below(), Blocks.DIRT.defaultBlockState(), Block.UPDATE_ALL);
        ResourcesPlusSecret.setAutoCollectionEnabled(true);

        // After 100 ticks the dirt under the drill is gone and has reached the hub by the
        // collector's belt.
        TestGame.tick(level, 100);

        assertTrue(level.getBlockState(drill.below()).isAir());
        assertEquals(1, count(hub, Blocks.DIRT.asItem()));
        assertTrue(level.getBlockState(drill).getValue(MiningDrillBlock.ACTIVE));
        // One coal gave 960 power; digging the dirt cost 70 of it.
        assertEquals(960 - 70, ((RanchControllerBlockEntity) level.getBlockEntity(COLLECTOR)).getFuelTicks());
    }

    @Test
    void drillHeadUsedOnTheDrillSetsItsTierAndGivesTheOldHeadBack() {
        BlockPos pos = new BlockPos(0, -60, 0);
        TestGame.place(level, pos, ModBlocks.MINING_DRILL, Direction.NORTH);
        MiningDrillBlockEntity drill = (MiningDrillBlockEntity) level.getBlockEntity(pos);
        ServerPlayer player = Minecraft.getInstance().serverPlayer;

        // With the diamond head in slot 0, using it on the drill swaps its tier. The drill's old
        // head, a shearing head, goes back to the player.
        player.getInventory().setItem(0, new ItemStack(ModItems.DIAMOND_DRILL_HEAD.get()));
        player.useItemOn(pos, Direction.UP);
        assertEquals(MiningDrillBlockEntity.TIER_DIAMOND, drill.getHeadTier());
        assertEquals(0, count(player.getInventory(), ModItems.DIAMOND_DRILL_HEAD.get()));
        assertEquals(1, count(player.getInventory(), ModItems.SHEARING_HEAD.get()));

        // The same tier again changes nothing and keeps the head in hand; other items do not fit.
        player.getInventory().setItem(0, new ItemStack(ModItems.DIAMOND_DRILL_HEAD.get()));
        // Using the same diamond head again leaves it in slot 0.
        player.useItemOn(pos, Direction.UP);
        player.getInventory().setItem(1, new ItemStack(Items.STICK));
        // Selecting slot 1 puts the stick in hand for the last use, which is expected to leave the
        // drill and the stick unchanged.
        player.getInventory().selected = 1;
        player.useItemOn(pos, Direction.UP);
        assertEquals(MiningDrillBlockEntity.TIER_DIAMOND, drill.getHeadTier());
        assertEquals(1, count(player.getInventory(), ModItems.DIAMOND_DRILL_HEAD.get()));
        assertEquals(1, count(player.getInventory(), Items.STICK));
    }

    @Test
    void beltDropsItsStackWhereTheWayIsOpenAirAndKeepsItWhereItIsBlocked() {
        BlockPos open = new BlockPos(0, -60, 0);
        BlockPos blocked = new BlockPos(0, -60, 5);
        TestGame.place(level, open, ModBlocks.CONVEYOR_BELT, Direction.EAST);
        TestGame.place(level, blocked, ModBlocks.CONVEYOR_BELT, Direction.EAST);
        level.setBlock(blocked.relative(Direction.EAST), Blocks.STONE.defaultBlockState(), Block.UPDATE_ALL);
        ConveyorBeltBlockEntity openBelt = (ConveyorBeltBlockEntity) level.getBlockEntity(open);
        ConveyorBeltBlockEntity blockedBelt = (ConveyorBeltBlockEntity) level.getBlockEntity(blocked);
        openBelt.insert(new ItemStack(Items.IRON_INGOT, 3));
        blockedBelt.insert(new ItemStack(Items.IRON_INGOT, 3));

        // MOVE_DURATION + 1 ticks gives each belt time to finish one move of its stack.
        TestGame.tick(level, ConveyorBeltBlockEntity.MOVE_DURATION + 1);

        // Looks for item entities in the block east of the open belt, where it faces.
        List<ItemEntity> dropped = level.getEntitiesOfClass(ItemEntity.class, new AABB(open.relative(Direction.EAST)), entity -> true);
        assertEquals(1, dropped.size());
        assertEquals(3, dropped.get(0).getItem().getCount());
        assertTrue(openBelt.getCarriedStack().isEmpty());
        // The belt facing stone keeps its stack of 3 rather than dropping it.
        assertEquals(3, blockedBelt.getCarriedStack().getCount());
    }

    @Test
    void beltOrDrillPlacedBesideTheCollectorSetsTheMatchingSide() {
        // The collector faces north, so east is its right side and west its left. A belt to the
        // east should set only BELT_RIGHT and a drill to the west only DRILL_LEFT.
        TestGame.place(level, COLLECTOR, ModBlocks.RANCH_CONTROLLER, Direction.NORTH);
        TestGame.place(level, COLLECTOR.relative(Direction.EAST), ModBlocks.CONVEYOR_BELT, Direction.EAST);
        TestGame.place(level, COLLECTOR.relative(Direction.WEST), ModBlocks.MINING_DRILL, Direction.EAST);

        var state = level.getBlockState(COLLECTOR);
        assertTrue(state.getValue(RanchControllerBlock.BELT_RIGHT));
        assertTrue(state.getValue(RanchControllerBlock.DRILL_LEFT));
        assertFalse(state.getValue(RanchControllerBlock.BELT_FRONT) || state.getValue(RanchControllerBlock.BELT_LEFT));
        assertFalse(state.getValue(RanchControllerBlock.DRILL_FRONT) || state.getValue(RanchControllerBlock.DRILL_RIGHT));
    }

    @Test
    void penScannerListsTheLivingAnimalsWithinItsRadius() {
        // near is about 4.3 blocks from the origin, far is 9.5, and dead is within range but has
        // zero health. With a radius of 5, only near is expected.
        Animal near = new Animal(level);
        Animal dead = new Animal(level);
        Animal far = new Animal(level);
        near.setPos(3.5, 0, 2.5);
        dead.setPos(1.5, 0, 1.5);
        dead.setHealth(0.0F);
        far.setPos(9.5, 0, 0.5);
        List.of(near, dead, far).forEach(level::addFreshEntity);

        assertEquals(List.of(near), FieldworksPenScanner.findNearbyPenAnimals(level, BlockPos.ZERO, 5));
    }

    @Test
    void hopperKeepsItsIngotWhenItsBeltLeadsToAHubAndNotToTheCrate() {
        // The hopper has coal and two raw iron. Its belt runs east to a hub, while the crate sits
        // off the belt at z 5.
        TestGame.place(level, BlockPos.ZERO, ModBlocks.FEED_HOPPER, Direction.NORTH);
        Container hopper = (Container) level.getBlockEntity(BlockPos.ZERO);
        hopper.setItem(0, new ItemStack(Items.COAL, 4));
        hopper.setItem(1, new ItemStack(Items.RAW_IRON, 2));
        TestGame.place(level, new BlockPos(1, 0, 0), ModBlocks.CONVEYOR_BELT, Direction.EAST);
        TestGame.place(level, new BlockPos(2, 0, 0), ModBlocks.RESOURCE_HUB, Direction.NORTH);
        Container hub = (Container) level.getBlockEntity(new BlockPos(2, 0, 0));
        TestGame.place(level, new BlockPos(0, 0, 5), ModBlocks.OUTPUT_CRATE, Direction.NORTH);

        TestGame.tick(level, 400);

        // After 400 ticks both raw iron have become ingots, and both stay in the hopper rather
        // than going on to the hub.
        assertEquals(2, count(hopper, Items.IRON_INGOT));
        assertTrue(hub.isEmpty());
    }

    @Test
    void outputCrateFindsTheNearestCrateButNotAHub() {
        // Crates at x 4 and x 2 and a hub at x 1, all on a line from the origin.
        TestGame.place(level, new BlockPos(4, 0, 0), ModBlocks.OUTPUT_CRATE, Direction.NORTH);
        TestGame.place(level, new BlockPos(2, 0, 0), ModBlocks.OUTPUT_CRATE, Direction.NORTH);
        TestGame.place(level, new BlockPos(1, 0, 0), ModBlocks.RESOURCE_HUB, Direction.NORTH);

        // The hub is nearest but is skipped, so the crate at x 2 wins over the one at x 4.
        assertEquals(new BlockPos(2, 0, 0), OutputCrateBlockEntity.findNearby(level, BlockPos.ZERO, 10).getBlockPos());
        // With a radius of 1, only the hub is in range, and it is not a crate, so null is
        // returned.
        assertEquals(null, OutputCrateBlockEntity.findNearby(level, BlockPos.ZERO, 1));
    }
}
