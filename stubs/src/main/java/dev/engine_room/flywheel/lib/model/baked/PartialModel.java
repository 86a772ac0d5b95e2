// Stand-in for Flywheel's PartialModel: a model known by its location, one instance per location.
package dev.engine_room.flywheel.lib.model.baked;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.Identifier;

public final class PartialModel {
	private static final Map<Identifier, PartialModel> ALL = new ConcurrentHashMap<>();
	private final Identifier modelLocation;

	private PartialModel(Identifier modelLocation) { this.modelLocation = modelLocation; }
	public static PartialModel of(Identifier modelLocation) { return ALL.computeIfAbsent(modelLocation, PartialModel::new); }
	public Identifier modelLocation() { return modelLocation; }
	@Override public String toString() { return "PartialModel[" + modelLocation + "]"; }
}
