/*
 * Gives each packet constant a payload type id made from the mod's namespace and the lowercased
 * constant name, then registers the handlers on the mod bus under network version "1".
 * PACKAGE_DESTROYED goes from server to client and is passed to PackageDestroyPacket.handle with
 * the receiving player.
 */
package mod.workling;

import java.util.Locale;

import mod.workling.content.logistics.box.PackageDestroyPacket;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

/** The mod's packets, each with its type id. */
public enum AllPackets {
    PACKAGE_DESTROYED;

    private final CustomPacketPayload.Type<CustomPacketPayload> type = new CustomPacketPayload.Type<>(Workling.asResource(name().toLowerCase(Locale.ROOT)));

    @SuppressWarnings("unchecked")
    public <T extends CustomPacketPayload> CustomPacketPayload.Type<T> getType() {
        // The cast through a wildcard lets one stored type serve any payload class, so callers
        // must ask for the class the constant is registered with.
        return (CustomPacketPayload.Type<T>) (CustomPacketPayload.Type<?>) type;
    }

    public static void register(IEventBus modBus) {
        modBus.addListener(RegisterPayloadHandlersEvent.class, event -> event.registrar("1")
            .playToClient(PACKAGE_DESTROYED.<PackageDestroyPacket>getType(), PackageDestroyPacket.STREAM_CODEC, (packet, context) -> packet.handle(context.player())));
    }
}
