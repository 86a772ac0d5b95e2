// Stand-in for NeoForge's IClientBlockExtensions: client hooks of a block, looked up from what was registered.
package net.neoforged.neoforge.client.extensions.common;

import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public interface IClientBlockExtensions {
	default boolean addHitEffects(BlockState state, Level level, BlockPos pos, Direction direction, ParticleEngine manager) {
		return false;
	}

	default boolean addDestroyEffects(BlockState state, Level level, BlockPos pos, ParticleEngine manager) { return false; }
}
