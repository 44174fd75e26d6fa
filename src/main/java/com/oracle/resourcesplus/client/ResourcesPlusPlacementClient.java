/*
 * Mouse input hooks for a held DirectionalPlacementBlockItem, active only while its preview is
 * armed and no screen is open. Scrolling the wheel turns the preview facing one step, and a
 * left-click press clears the preview. Each change is applied to the local stack first and then
 * sent to the server as a RotatePlacementFacingPayload. The event is then cancelled so the game
 * does not also handle the input.
 */
package com.oracle.resourcesplus.client;

import com.oracle.resourcesplus.item.DirectionalPlacementBlockItem;
import com.oracle.resourcesplus.network.ResourcesPlusNetwork;
import com.oracle.resourcesplus.network.RotatePlacementFacingPayload;

import net.minecraft.client.Minecraft;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.network.PacketDistributor;
import org.lwjgl.glfw.GLFW;

@EventBusSubscriber(modid = "resources_plus", value = Dist.CLIENT)
public final class ResourcesPlusPlacementClient {
    private ResourcesPlusPlacementClient() {
    }

    @SubscribeEvent
    public static void onMouseScroll(InputEvent.MouseScrollingEvent event) {
        // A zero vertical delta, such as a horizontal-only scroll, is ignored.
        if (event.getScrollDeltaY() == 0.0D) {
            return;
        }

        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft.player == null || minecraft.screen != null) {
            return;
        }

        ItemStack stack = minecraft.player.getMainHandItem();
        if (!(stack.getItem() instanceof DirectionalPlacementBlockItem) || !DirectionalPlacementBlockItem.isPreviewArmed(stack)) {
            return;
        }

        // Only the sign of the delta matters, so a wheel delta of 3.0 still rotates one step and
        // -0.5 rotates -1.
        int steps = event.getScrollDeltaY() > 0.0D ? 1 : -1;
        DirectionalPlacementBlockItem.rotatePreview(stack, steps);
        DirectionalPlacementBlockItem.showPreviewMessage(minecraft.player, stack);
        // The client has already rotated its own stack, so the payload lets the server apply the
        // same step.
        PacketDistributor.sendToServer(new RotatePlacementFacingPayload(steps));
        event.setCanceled(true);
    }

    @SubscribeEvent
    public static void onMouseButton(InputEvent.MouseButton.Pre event) {
        // Only the press of the left button passes; releases and other buttons are ignored.
        if (event.getButton() != GLFW.GLFW_MOUSE_BUTTON_LEFT || event.getAction() != GLFW.GLFW_PRESS) {
            return;
        }

        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft.player == null || minecraft.screen != null) {
            return;
        }

        ItemStack stack = minecraft.player.getMainHandItem();
        if (!(stack.getItem() instanceof DirectionalPlacementBlockItem) || !DirectionalPlacementBlockItem.isPreviewArmed(stack)) {
            return;
        }

        DirectionalPlacementBlockItem.clearPreviewState(stack);
        // The constant CLEAR_PREVIEW_STEP goes in the step field in place of a rotation amount.
        PacketDistributor.sendToServer(new RotatePlacementFacingPayload(ResourcesPlusNetwork.CLEAR_PREVIEW_STEP));
        event.setCanceled(true);
    }
}
