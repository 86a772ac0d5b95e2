// Stand-in for NeoForge's RegisterGuiLayersEvent: where mods add layers to the in-game HUD.
package net.neoforged.neoforge.client.event;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.Identifier;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.neoforge.client.gui.GuiLayer;

public class RegisterGuiLayersEvent extends Event implements IModBusEvent {
	public static final List<GuiLayer> LAYERS = new ArrayList<>();

	public void registerAboveAll(Identifier id, GuiLayer layer) { LAYERS.add(layer); }
}
