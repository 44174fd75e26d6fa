/*
 * Registers this mod's three payloads on the mod event bus under version "1" and handles them. Two
 * go from client to server. One is a rotate request that changes or clears the placement preview
 * on the sender's main-hand item. The other is an auto-collection toggle that is applied through
 * ResourcesPlusSecret and then broadcast to all players. The third goes from server to client and
 * passes that state to FieldworksClient. sendAutoCollectionState pushes the current state to a
 * single player.
 */
package com.oracle.resourcesplus.network;

import com.oracle.resourcesplus.ResourcesPlusSecret;
import com.oracle.resourcesplus.client.FieldworksClient;
import com.oracle.resourcesplus.item.DirectionalPlacementBlockItem;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

@EventBusSubscriber(modid = "resources_plus", bus = EventBusSubscriber.Bus.MOD)
public final class ResourcesPlusNetwork {
    // Rotation step that clears the preview instead of rotating it.
    public static final int CLEAR_PREVIEW_STEP = 99999;

    private ResourcesPlusNetwork() {
    }

    @SubscribeEvent
    public static void registerPayloads(final RegisterPayloadHandlersEvent event) {
        final PayloadRegistrar registrar = event.registrar("1");
        registrar.playToServer(
                RotatePlacementFacingPayload.TYPE,
                RotatePlacementFacingPayload.STREAM_CODEC,
                ResourcesPlusNetwork::handleRotatePlacement);
        registrar.playToServer(
                SetAutoCollectionEnabledPayload.TYPE,
                SetAutoCollectionEnabledPayload.STREAM_CODEC,
                ResourcesPlusNetwork::handleSetAutoCollectionEnabled);
        registrar.playToClient(
                SyncAutoCollectionStatePayload.TYPE,
                SyncAutoCollectionStatePayload.STREAM_CODEC,
                ResourcesPlusNetwork::handleSyncAutoCollectionState);
    }

    private static void handleRotatePlacement(final RotatePlacementFacingPayload payload, final IPayloadContext context) {
        // The payload is ignored unless its sender is a ServerPlayer.
        if (!(context.player() instanceof ServerPlayer player)) {
            return;
        }

        // Only the main hand is checked, and only an armed DirectionalPlacementBlockItem is
        // changed; for anything else the request is dropped.
        ItemStack stack = player.getMainHandItem();
        if (!(stack.getItem() instanceof DirectionalPlacementBlockItem)
                || !DirectionalPlacementBlockItem.isPreviewArmed(stack)) {
            return;
        }

        // The clear step is checked before rotatePreview, which would otherwise fold it into an
        // ordinary 0..3 rotation. Clearing sends no wheel message.
        if (payload.rotationStep() == CLEAR_PREVIEW_STEP) {
            DirectionalPlacementBlockItem.clearPreviewState(stack);
            return;
        }

        DirectionalPlacementBlockItem.rotatePreview(stack, payload.rotationStep());
        // The updated wheel is sent back to the player's action bar.
        DirectionalPlacementBlockItem.showPreviewMessage(player, stack);
    }

    private static void handleSetAutoCollectionEnabled(final SetAutoCollectionEnabledPayload payload, final IPayloadContext context) {
        if (!(context.player() instanceof ServerPlayer player)) {
            return;
        }

        // The switch is the whole server's: an operator's toggle turns it, and every player is told its state.
        if (player.hasPermissions(2)) {
            ResourcesPlusSecret.setAutoCollectionEnabled(payload.enabled());
        }
        // The broadcast runs whether or not the permission check passed, so a refused toggle still
        // resyncs every client with the unchanged value.
        PacketDistributor.sendToAllPlayers(new SyncAutoCollectionStatePayload(ResourcesPlusSecret.isAutoCollectionEnabled()));
    }

    private static void handleSyncAutoCollectionState(final SyncAutoCollectionStatePayload payload, final IPayloadContext context) {
        // Runs on the receiving client and only passes the value on to FieldworksClient.
        FieldworksClient.syncAutoCollectionState(payload.enabled());
    }

    public static void sendAutoCollectionState(final ServerPlayer player) {
        // Sends the current value to this one player only, unlike the broadcast in the toggle
        // handler.
        PacketDistributor.sendToPlayer(player, new SyncAutoCollectionStatePayload(ResourcesPlusSecret.isAutoCollectionEnabled()));
    }
}
