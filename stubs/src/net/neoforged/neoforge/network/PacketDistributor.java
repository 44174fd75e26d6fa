// Stand-in for NeoForge's PacketDistributor: payloads over the one integrated connection.
package net.neoforged.neoforge.network;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class PacketDistributor {
    private PacketDistributor() {
    }

    public static void sendToServer(CustomPacketPayload payload) {
        PayloadRegistrar.deliver(true, payload, Minecraft.getInstance().serverPlayer);
    }

    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
        // The player argument is ignored: the one client player always receives the payload.
        PayloadRegistrar.deliver(false, payload, Minecraft.getInstance().player);
    }

    public static void sendToAllPlayers(CustomPacketPayload payload) {
        PayloadRegistrar.deliver(false, payload, Minecraft.getInstance().player);
    }
}
