/*
 * Client-to-server message with one signed rotation step, identified on the wire as
 * resources_plus:rotate_placement_facing. ResourcesPlusNetwork adds the step to the preview
 * selection on the sender's held item, or clears the preview when the step equals
 * CLEAR_PREVIEW_STEP.
 */
package com.oracle.resourcesplus.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record RotatePlacementFacingPayload(int rotationStep) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<RotatePlacementFacingPayload> TYPE = new CustomPacketPayload.Type<>(
            ResourceLocation.fromNamespaceAndPath("resources_plus", "rotate_placement_facing"));
    /**
     * Encodes the single field as a VAR_INT through its accessor and decodes it through the
     * canonical constructor.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, RotatePlacementFacingPayload> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.VAR_INT,
            RotatePlacementFacingPayload::rotationStep,
            RotatePlacementFacingPayload::new);

    @Override
    public CustomPacketPayload.Type<RotatePlacementFacingPayload> type() {
        return TYPE;
    }
}
