/*
 * Loads the mod through ModLoader and checks, in one test, that it registered seven machines (each
 * with a block entity type that accepts its block), 21 items in its namespace, a creative tab in a
 * fixed order, screens for three menus, three network payloads, renderers for two block entity
 * types, and a view-recipe key bound to R by default.
 */
package com.oracle.resourcesplus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.stream.StreamSupport;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

class ResourcesPlusStartTest {
    /**
     * Each name serves as both a block id and a block entity type id under the same path, so the
     * loop checks them in pairs.
     */
    private static final List<String> MACHINES = List.of("assembly_bench", "ranch_controller", "mining_drill", "feed_hopper", "conveyor_belt", "resource_hub", "output_crate");

    private static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath("resources_plus", path);
    }

    @Test
    void loadingTheModRegistersEverythingItOffers() {
        // The map ModLoader.load() returns must hold a ResourcesPlus instance under the mod id.
        assertInstanceOf(ResourcesPlus.class, ModLoader.load().get("resources_plus"));

        for (String machine : MACHINES) {
            Block block = BuiltInRegistries.BLOCK.get(id(machine));
            BlockEntityType<?> type = BuiltInRegistries.BLOCK_ENTITY_TYPE.get(id(machine));
            assertNotNull(block, machine);
            // isValid ties each type to its block: the type must accept that block's default
            // state.
            assertTrue(type.isValid(block.defaultBlockState()), machine);
        }
        // Counts only items whose registry key is in the resources_plus namespace; 21 matches the
        // number of paths expected in the creative tab below.
        assertEquals(21, StreamSupport.stream(BuiltInRegistries.ITEM.spliterator(), false)
                .filter(item -> BuiltInRegistries.ITEM.getKey(item).getNamespace().equals("resources_plus"))
                .count());

        List<String> tab = BuiltInRegistries.CREATIVE_MODE_TAB.get(id("resources_plus")).getDisplayItems().stream()
                .map(stack -> BuiltInRegistries.ITEM.getKey(stack.getItem()).getPath())
                .toList();
        // List equality checks order too: the guidebook first, then the seven machines in MACHINES
        // order, then the parts.
        assertEquals(List.of("resources_plus_guidebook", "assembly_bench", "ranch_controller", "mining_drill", "feed_hopper",
                "conveyor_belt", "resource_hub", "output_crate", "machine_frame", "copper_motor", "fuel_chamber", "fence_linker",
                "work_arm", "shearing_head", "iron_drill_head", "gold_drill_head", "diamond_drill_head", "milking_pump",
                "breeding_trough", "control_dial", "output_chute"), tab);

        for (String menu : List.of("assembly_bench", "output_crate", "feed_hopper")) {
            assertTrue(MenuScreens.hasScreen(BuiltInRegistries.MENU.get(id(menu))), menu);
        }
        // The sync payload is checked with the flag set to false, unlike the other two payloads.
        assertTrue(PayloadRegistrar.isRegistered(true, id("rotate_placement_facing")));
        assertTrue(PayloadRegistrar.isRegistered(true, id("set_auto_collection_enabled")));
        assertTrue(PayloadRegistrar.isRegistered(false, id("sync_auto_collection_state")));
        assertTrue(BlockEntityRenderers.hasRenderer(BuiltInRegistries.BLOCK_ENTITY_TYPE.get(id("conveyor_belt"))));
        assertTrue(BlockEntityRenderers.hasRenderer(BuiltInRegistries.BLOCK_ENTITY_TYPE.get(id("mining_drill"))));

        // Index 0 requires the view-recipe key to be the first key mapping collected.
        KeyMapping key = Minecraft.getInstance().keyMappings.get(0);
        assertEquals("key.resources_plus.view_recipe", key.getName());
        assertEquals(GLFW.GLFW_KEY_R, key.getDefaultKey());
    }
}
