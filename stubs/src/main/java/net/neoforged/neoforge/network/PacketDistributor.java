// Stand-in for NeoForge's PacketDistributor: sends a packet to a player, encoded and decoded as on the wire.
package net.neoforged.neoforge.network;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.registration.PayloadChannel;

public final class PacketDistributor {
	private PacketDistributor() { }
	public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) { PayloadChannel.deliver(payload, player); }
}
