// Stand-in for Flywheel's Models: the model of a block state or of a partial model, equal for equal sources.
package dev.engine_room.flywheel.lib.model;

import dev.engine_room.flywheel.api.model.Model;
import dev.engine_room.flywheel.lib.model.baked.PartialModel;

import net.minecraft.world.level.block.state.BlockState;

public final class Models {
	private Models() { }
	public record OfBlock(BlockState state) implements Model { }
	public record OfPartial(PartialModel partial) implements Model { }
	public static Model block(BlockState state) { return new OfBlock(state); }
	public static Model partial(PartialModel partial) { return new OfPartial(partial); }
}
