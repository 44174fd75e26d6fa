/*
 * Registers the three menu types of the mod in a deferred register, each with the two-argument
 * constructor as its factory. The entrypoint must call register with the mod event bus, or the
 * types are never added to the registry.
 */
package com.oracle.resourcesplus.registry;

import com.oracle.resourcesplus.screen.AssemblyBenchMenu;
import com.oracle.resourcesplus.screen.FeedHopperMenu;
import com.oracle.resourcesplus.screen.OutputCrateMenu;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModMenus {
    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(Registries.MENU, "resources_plus");

    /**
     * AssemblyBenchMenu::new resolves to the constructor taking an id and an inventory, which is
     * the one that backs the menu with an empty SimpleContainer.
     */
    public static final DeferredHolder<MenuType<?>, MenuType<AssemblyBenchMenu>> ASSEMBLY_BENCH = MENUS.register("assembly_bench", () -> new MenuType<>(AssemblyBenchMenu::new, FeatureFlags.VANILLA_SET));
    public static final DeferredHolder<MenuType<?>, MenuType<OutputCrateMenu>> OUTPUT_CRATE = MENUS.register("output_crate", () -> new MenuType<>(OutputCrateMenu::new, FeatureFlags.VANILLA_SET));
    public static final DeferredHolder<MenuType<?>, MenuType<FeedHopperMenu>> FEED_HOPPER = MENUS.register("feed_hopper", () -> new MenuType<>(FeedHopperMenu::new, FeatureFlags.VANILLA_SET));

    private ModMenus() {}

    public static void register(IEventBus eventBus) {
        // Attaches the deferred register to the bus; the holders above resolve only after the
        // registry event has run.
        MENUS.register(eventBus);
    }
}
