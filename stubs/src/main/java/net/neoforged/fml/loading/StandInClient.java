// Stand-in for the NeoForge client loader: posts the client setup events, runs client ticks and resource reloads.
package net.neoforged.fml.loading;

import net.createmod.catnip.api.client.animation.AnimationTickHolder;
import net.createmod.catnip.api.client.outliner.Outliner;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.AddClientReloadListenersEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;
import net.neoforged.neoforge.common.NeoForge;

public final class StandInClient {
	private StandInClient() { }

	static void setup(IEventBus modBus) {
		modBus.post(new FMLClientSetupEvent());
		modBus.post(new RegisterClientExtensionsEvent());
		modBus.post(new RegisterMenuScreensEvent());
		modBus.post(new EntityRenderersEvent.RegisterRenderers());
		AddClientReloadListenersEvent.LISTENERS.clear();
		modBus.post(new AddClientReloadListenersEvent());
		RegisterGuiLayersEvent.LAYERS.clear();
		modBus.post(new RegisterGuiLayersEvent());
	}

	public static void tick() {
		AnimationTickHolder.tick();
		Outliner.getInstance().tickOutlines();
		// Only ClientTickEvent.Post is posted; the game also posts ClientTickEvent.Pre before its
		// tick.
		NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
	}

	public static void renderGui(GuiGraphicsExtractor graphics) {
		RegisterGuiLayersEvent.LAYERS.forEach(layer -> layer.render(graphics, new DeltaTracker.Timer()));
	}

	public static void reloadResources() {
		AddClientReloadListenersEvent.LISTENERS.forEach(l -> l.onResourceManagerReload(Minecraft.getInstance().getResourceManager()));
	}
}
