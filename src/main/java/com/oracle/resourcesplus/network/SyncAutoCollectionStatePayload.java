/*
 * Server-to-client message with the current auto-collection state. It goes to all players after a
 * toggle request, or to one player through sendAutoCollectionState, and the client passes it to
 * FieldworksClient.
 */
package com.oracle.resourcesplus.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record SyncAutoCollectionStatePayload(boolean enabled) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<SyncAutoCollectionStatePayload> TYPE = new CustomPacketPayload.Type<>(
            ResourceLocation.fromNamespaceAndPath("resources_plus", "sync_auto_collection_state"));
    /**
     * Same one-boolean layout as the toggle request, but under its own id, so each direction has a
     * separate payload type.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, SyncAutoCollectionStatePayload> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.BOOL,
            SyncAutoCollectionStatePayload::enabled,
            SyncAutoCollectionStatePayload::new);

    @Override
    public CustomPacketPayload.Type<SyncAutoCollectionStatePayload> type() {
        return TYPE;
    }
}
