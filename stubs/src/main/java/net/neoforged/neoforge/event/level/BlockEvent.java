// Stand-in for NeoForge's BlockEvent: events about a block of a level.
package net.neoforged.neoforge.event.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;
import net.neoforged.neoforge.common.util.BlockSnapshot;

public abstract class BlockEvent extends Event {
	private final LevelAccessor level;
	private final BlockPos pos;
	private final BlockState state;

	protected BlockEvent(LevelAccessor level, BlockPos pos, BlockState state) {
		this.level = level;
		this.pos = pos;
		this.state = state;
	}

	public LevelAccessor getLevel() { return level; }
	public BlockPos getPos() { return pos; }
	public BlockState getState() { return state; }

	public static class EntityPlaceEvent extends BlockEvent implements ICancellableEvent {
		private final BlockSnapshot snapshot;

		/**
		 * Ignores the entity, which NeoForge's event keeps and returns from getEntity.
		 */
		public EntityPlaceEvent(BlockSnapshot snapshot, BlockState placed, Entity entity, LevelAccessor level) {
			super(level, snapshot.pos(), placed);
			this.snapshot = snapshot;
		}

		public BlockSnapshot getBlockSnapshot() { return snapshot; }
		public BlockState getPlacedBlock() { return getState(); }
	}
}
