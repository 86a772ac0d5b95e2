// Stand-in for NeoForge's ModelEvent: lets mods change block model quads after they bake.
package net.neoforged.neoforge.client.event;

import java.util.List;
import java.util.Map;

import net.minecraft.client.resources.model.geometry.BakedQuad;
import net.minecraft.resources.Identifier;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public abstract class ModelEvent extends Event implements IModBusEvent {
	public static class ModifyBakingResult extends ModelEvent {
		private final Map<Identifier, List<BakedQuad>> models;

		public ModifyBakingResult(Map<Identifier, List<BakedQuad>> models) { this.models = models; }
		public Map<Identifier, List<BakedQuad>> getModels() { return models; }
	}
}
