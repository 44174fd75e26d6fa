/*
 * Client-to-server request to turn the server-wide auto-collection switch on or off.
 * ResourcesPlusNetwork applies it only for a player with permission level 2 and answers every
 * player with a SyncAutoCollectionStatePayload.
 */
package com.oracle.resourcesplus.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record SetAutoCollectionEnabledPayload(boolean enabled) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<SetAutoCollectionEnabledPayload> TYPE = new CustomPacketPayload.Type<>(
            ResourceLocation.fromNamespaceAndPath("resources_plus", "set_auto_collection_enabled"));
    /**
     * Encodes the single field as one boolean through its accessor and decodes it through the
     * canonical constructor.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, SetAutoCollectionEnabledPayload> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.BOOL,
            SetAutoCollectionEnabledPayload::enabled,
            SetAutoCollectionEnabledPayload::new);

    @Override
    public CustomPacketPayload.Type<SetAutoCollectionEnabledPayload> type() {
        return TYPE;
    }
}
