// Stand-in for Minecraft's Feature: something world generation places at a position.
package net.minecraft.world.level.levelgen.feature;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.chunk.ChunkGenerator;

public class Feature<C> {
	public boolean place(ServerLevel level, ChunkGenerator generator, RandomSource random, BlockPos origin) { return false; }
}
