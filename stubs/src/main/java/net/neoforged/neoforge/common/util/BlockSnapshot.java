// Stand-in for NeoForge's BlockSnapshot: a block state as it was before a change.
package net.neoforged.neoforge.common.util;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public record BlockSnapshot(BlockPos pos, BlockState state) {
	public BlockState getState() { return state; }
}
