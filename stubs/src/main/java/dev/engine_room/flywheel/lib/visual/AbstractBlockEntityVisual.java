// Stand-in for Flywheel's AbstractBlockEntityVisual: the base of a block entity's visual, with its place, state, instancers and light.
package dev.engine_room.flywheel.lib.visual;

import dev.engine_room.flywheel.api.instance.InstancerProvider;
import dev.engine_room.flywheel.api.visual.BlockEntityVisual;
import dev.engine_room.flywheel.api.visual.LightUpdatedVisual;
import dev.engine_room.flywheel.api.visualization.VisualizationContext;
import dev.engine_room.flywheel.lib.instance.FlatLit;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public abstract class AbstractBlockEntityVisual<T extends BlockEntity> implements BlockEntityVisual<T>, LightUpdatedVisual {
	private static final int FULL_BRIGHT = 0xF000F0;
	protected final VisualizationContext visualizationContext;
	protected final Level level;
	protected final T blockEntity;
	protected final BlockPos pos;
	protected final BlockPos visualPos;
	protected final BlockState blockState;

	public AbstractBlockEntityVisual(VisualizationContext ctx, T blockEntity, float partialTick) {
		this.visualizationContext = ctx;
		this.level = blockEntity.getLevel();
		this.blockEntity = blockEntity;
		this.pos = blockEntity.getBlockPos();
		this.visualPos = pos.subtract(ctx.renderOrigin());
		this.blockState = blockEntity.getBlockState();
	}

	protected InstancerProvider instancerProvider() { return visualizationContext.instancerProvider(); }
	public BlockPos getVisualPosition() { return visualPos; }
	@Override public void update(float partialTick) { }

	/**
	 * Always gives the FULL_BRIGHT value, whereas Flywheel's relight reads the light at the
	 * block's position from the level.
	 */
	protected void relight(@Nullable FlatLit... instances) {
		for (FlatLit instance : instances)
			if (instance != null) {
				instance.light(FULL_BRIGHT);
				instance.setChanged();
			}
	}

	protected abstract void _delete();
}
