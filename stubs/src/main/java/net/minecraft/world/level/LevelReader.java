// Stand-in for Minecraft's LevelReader: read access to a level and its chunks.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.chunk.ChunkAccess;

public interface LevelReader extends BlockGetter {
	boolean isClientSide();

	ChunkAccess getChunk(BlockPos pos);
}
