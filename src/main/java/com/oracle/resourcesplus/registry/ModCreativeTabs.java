/*
 * Registers one creative tab that lists the mod's items in a fixed order. It reads items from
 * ModItems lazily, both for the icon and for the contents. Those suppliers run only after items
 * exist, so ModItems must be registered as well as this tab's own register.
 */
package com.oracle.resourcesplus.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.level.ItemLike;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModCreativeTabs {
    public static final DeferredRegister<CreativeModeTab> CREATIVE_TABS = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "resources_plus");

    /**
     * The registry id reuses the namespace name, and the title comes from a translation key.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> FIELDWORKS_TAB = CREATIVE_TABS.register("resources_plus", () -> CreativeModeTab.builder()
        .title(Component.translatable("itemGroup.resources_plus"))
        .icon(() -> ModItems.FIELDWORKS_GUIDEBOOK.get().getDefaultInstance())
        .displayItems((parameters, output) -> {
            // Calls appear in display order: guidebook first, then the seven machines, then
            // crafting parts, then heads and modules.
            accept(output, ModItems.FIELDWORKS_GUIDEBOOK.get());
            accept(output, ModItems.ASSEMBLY_BENCH.get());
            accept(output, ModItems.RANCH_CONTROLLER.get());
            accept(output, ModItems.MINING_DRILL.get());
            accept(output, ModItems.FEED_HOPPER.get());
            accept(output, ModItems.CONVEYOR_BELT.get());
            accept(output, ModItems.RESOURCE_HUB.get());
            accept(output, ModItems.OUTPUT_CRATE.get());

            accept(output, ModItems.MACHINE_FRAME.get());
            accept(output, ModItems.COPPER_MOTOR.get());
            accept(output, ModItems.FUEL_CHAMBER.get());
            accept(output, ModItems.FENCE_LINKER.get());

            accept(output, ModItems.WORK_ARM.get());
            accept(output, ModItems.SHEARING_HEAD.get());
            accept(output, ModItems.IRON_DRILL_HEAD.get());
            accept(output, ModItems.GOLD_DRILL_HEAD.get());
            accept(output, ModItems.DIAMOND_DRILL_HEAD.get());
            accept(output, ModItems.MILKING_PUMP.get());
            accept(output, ModItems.BREEDING_TROUGH.get());
            accept(output, ModItems.CONTROL_DIAL.get());
            accept(output, ModItems.OUTPUT_CHUTE.get());
        })
        .build());

    private ModCreativeTabs() {}

    /**
     * Adds the item with default visibility, keeping the list above short.
     */
    private static void accept(CreativeModeTab.Output output, ItemLike item) {
        output.accept(item);
    }

    /**
     * Attaches the tab register to the mod event bus.
     */
    public static void register(IEventBus eventBus) {
        CREATIVE_TABS.register(eventBus);
    }
}
