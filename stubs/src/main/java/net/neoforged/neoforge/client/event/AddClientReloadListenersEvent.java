// Stand-in for NeoForge's AddClientReloadListenersEvent: where mods add listeners to client resource reloads.
package net.neoforged.neoforge.client.event;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.ResourceManagerReloadListener;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class AddClientReloadListenersEvent extends Event implements IModBusEvent {
	public static final List<ResourceManagerReloadListener> LISTENERS = new ArrayList<>();

	/**
	 * Ignores the id, which NeoForge uses to order listeners.
	 */
	public void addListener(Identifier id, ResourceManagerReloadListener listener) { LISTENERS.add(listener); }
}
