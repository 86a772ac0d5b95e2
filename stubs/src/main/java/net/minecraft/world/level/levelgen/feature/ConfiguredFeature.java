// Stand-in for Minecraft's ConfiguredFeature: a feature with its settings, placed at a position.
package net.minecraft.world.level.levelgen.feature;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.chunk.ChunkGenerator;

public class ConfiguredFeature<FC, F> {
	public boolean place(ServerLevel level, ChunkGenerator generator, RandomSource random, BlockPos origin) { return false; }
}
