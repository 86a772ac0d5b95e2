// Stand-in for Flywheel's VisualizerRegistry: the visualizer set for each block entity type.
package dev.engine_room.flywheel.api.visualization;

import dev.engine_room.flywheel.api.visual.BlockEntityVisual;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

public final class VisualizerRegistry {
	private static final Map<BlockEntityType<?>, BlockEntityVisualizer<?>> BLOCK_ENTITIES = new HashMap<>();

	private VisualizerRegistry() { }


	public static <T extends BlockEntity> void setVisualizer(BlockEntityType<T> type, BlockEntityVisualizer<? super T> visualizer) {
		BLOCK_ENTITIES.put(type, visualizer);
	}

	@SuppressWarnings("unchecked")
	public static BlockEntityVisual<?> createVisual(VisualizationContext context, BlockEntity blockEntity, float partialTick) {
		BlockEntityVisualizer<BlockEntity> visualizer = (BlockEntityVisualizer<BlockEntity>) BLOCK_ENTITIES.get(blockEntity.getType());
		return visualizer == null ? null : visualizer.createVisual(context, blockEntity, partialTick);
	}
}
