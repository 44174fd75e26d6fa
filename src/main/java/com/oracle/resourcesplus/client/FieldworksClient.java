/*
 * Client-only setup for the mod on the mod event bus. It binds three menu types to their screen
 * classes, attaches custom renderers to the conveyor belt and mining drill block entities, and
 * registers one key mapping that other client handlers check. Static helpers open full panels on
 * the Minecraft singleton. They also push an auto-collection flag into shared state and refresh
 * the auto panel when it is the current screen.
 */
package com.oracle.resourcesplus.client;

import com.oracle.resourcesplus.ResourcesPlusSecret;
import com.oracle.resourcesplus.client.renderer.ConveyorBeltRenderer;
import com.oracle.resourcesplus.client.renderer.MiningDrillRenderer;
import com.oracle.resourcesplus.registry.ModBlockEntities;
import com.oracle.resourcesplus.registry.ModMenus;
import com.oracle.resourcesplus.screen.AssemblyBenchScreen;
import com.oracle.resourcesplus.screen.FeedHopperScreen;
import com.oracle.resourcesplus.screen.FieldworksGuidebookScreen;
import com.oracle.resourcesplus.screen.OutputCrateScreen;
import com.oracle.resourcesplus.screen.SecretAutoScreen;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import org.lwjgl.glfw.GLFW;

@EventBusSubscriber(modid = "resources_plus", value = Dist.CLIENT, bus = EventBusSubscriber.Bus.MOD)
public final class FieldworksClient {
    /**
     * The default binding is R, and players can rebind it. The first and last arguments are
     * translation keys for the key label and its category. FieldworksClientForgeEvents compares
     * key presses inside screens against this mapping.
     */
    public static final KeyMapping VIEW_RECIPE_KEY = new KeyMapping(
            "key.resources_plus.view_recipe",
            GLFW.GLFW_KEY_R,
            "key.category.resources_plus"
    );

    private FieldworksClient() {
    }

    /**
     * Each lambda builds the client screen for a menu instance of the matching type when that menu
     * opens.
     */
    @SubscribeEvent
    public static void registerScreens(RegisterMenuScreensEvent event) {
        event.register(ModMenus.ASSEMBLY_BENCH.get(), (menu, inventory, title) -> new AssemblyBenchScreen(menu, inventory, title));
        event.register(ModMenus.OUTPUT_CRATE.get(), (menu, inventory, title) -> new OutputCrateScreen(menu, inventory, title));
        event.register(ModMenus.FEED_HOPPER.get(), (menu, inventory, title) -> new FeedHopperScreen(menu, inventory, title));
    }

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerBlockEntityRenderer(ModBlockEntities.CONVEYOR_BELT.get(), ConveyorBeltRenderer::new);
        event.registerBlockEntityRenderer(ModBlockEntities.MINING_DRILL.get(), MiningDrillRenderer::new);
    }

    @SubscribeEvent
    public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
        event.register(VIEW_RECIPE_KEY);
    }

    /**
     * Replaces whatever screen is currently shown, if any.
     */
    public static void openGuidebook() {
        Minecraft.getInstance().setScreen(new FieldworksGuidebookScreen());
    }

    public static void openSecretAutoPanel() {
        Minecraft.getInstance().setScreen(new SecretAutoScreen());
    }

    /**
     * Shared state is written first, so a refreshed SecretAutoScreen reads the new value. With any
     * other screen or none open, only the state changes.
     */
    public static void syncAutoCollectionState(boolean enabled) {
        ResourcesPlusSecret.setAutoCollectionEnabled(enabled);
        if (Minecraft.getInstance().screen instanceof SecretAutoScreen screen) {
            screen.refreshFromState();
        }
    }
}
