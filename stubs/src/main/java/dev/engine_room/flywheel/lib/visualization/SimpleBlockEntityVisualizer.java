// Stand-in for Flywheel's SimpleBlockEntityVisualizer: builds a visualizer from a factory and sets it for a block entity type.
package dev.engine_room.flywheel.lib.visualization;

import dev.engine_room.flywheel.api.visual.BlockEntityVisual;
import dev.engine_room.flywheel.api.visualization.BlockEntityVisualizer;
import dev.engine_room.flywheel.api.visualization.VisualizationContext;
import dev.engine_room.flywheel.api.visualization.VisualizerRegistry;

import java.util.Objects;

import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

/**
 * This stub has no vanilla-render skip predicate, which Flywheel's builder sets and its visualizer
 * reports through skipVanillaRender.
 */
public final class SimpleBlockEntityVisualizer<T extends BlockEntity> implements BlockEntityVisualizer<T> {
	private final Factory<T> factory;

	private SimpleBlockEntityVisualizer(Factory<T> factory) {
		this.factory = factory;
	}

	public static <T extends BlockEntity> Builder<T> builder(BlockEntityType<T> type) { return new Builder<>(type); }

	@Override public BlockEntityVisual<? super T> createVisual(VisualizationContext context, T blockEntity, float partialTick) {
		return factory.create(context, blockEntity, partialTick);
	}

	@FunctionalInterface
	public interface Factory<T extends BlockEntity> {
		BlockEntityVisual<? super T> create(VisualizationContext context, T blockEntity, float partialTick);
	}

	public static final class Builder<T extends BlockEntity> {
		private final BlockEntityType<T> type;
		private Factory<T> factory;

		private Builder(BlockEntityType<T> type) { this.type = type; }

		public Builder<T> factory(Factory<T> factory) {
			this.factory = factory;
			return this;
		}

		public SimpleBlockEntityVisualizer<T> apply() {
			SimpleBlockEntityVisualizer<T> visualizer = new SimpleBlockEntityVisualizer<>(Objects.requireNonNull(factory, "factory"));
			VisualizerRegistry.setVisualizer(type, visualizer);
			return visualizer;
		}
	}
}
