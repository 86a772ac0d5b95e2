// Stand-in for Flywheel's VisualizationContext: where visuals get their instancers, relative to a render origin.
package dev.engine_room.flywheel.api.visualization;

import dev.engine_room.flywheel.api.instance.InstancerProvider;

import net.minecraft.core.BlockPos;

public class VisualizationContext {
	private final InstancerProvider instancerProvider = new InstancerProvider();

	public InstancerProvider instancerProvider() { return instancerProvider; }
	public BlockPos renderOrigin() { return BlockPos.ZERO; }
}
