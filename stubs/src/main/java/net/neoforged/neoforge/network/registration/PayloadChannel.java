// Stand-in for NeoForge's network channel: encodes a clientbound packet, decodes it and runs its client handler.
package net.neoforged.neoforge.network.registration;

import io.netty.buffer.Unpooled;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.entity.player.Player;

/**
 * Builds the packet, decodes it and runs its client handler at once, in memory, with the receiver
 * as the context's player; nothing crosses a connection.
 */
public final class PayloadChannel {
	private PayloadChannel() { }

	@SuppressWarnings("unchecked")
	public static <T extends CustomPacketPayload> void deliver(T payload, Player receiver) {
		PayloadRegistrar.Registration<T> registration = (PayloadRegistrar.Registration<T>) PayloadRegistrar.CLIENTBOUND.get(payload.type());
		if (registration == null)
			throw new IllegalStateException("Unregistered packet " + payload.type());
		RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer(), receiver.level().registryAccess());
		registration.codec().encode(buf, payload);
		T decoded = registration.codec().decode(buf);
		registration.handler().handle(decoded, () -> receiver);
	}
}
