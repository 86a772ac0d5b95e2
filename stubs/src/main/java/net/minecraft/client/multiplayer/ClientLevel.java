// Stand-in for Minecraft's ClientLevel: the client's copy of a level, keeping the particles and break effects it was asked to show.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.crafting.RecipeAccess;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class ClientLevel extends Level {
	public final List<Particle> particles = new ArrayList<>();
	public final List<BreakingEffect> breakingEffects = new ArrayList<>();
	private final RecipeAccess recipes = new RecipeAccess() {
	};

	public ClientLevel(ResourceKey<Level> dimension, RegistryAccess registryAccess) { super(true, dimension, registryAccess); }
	public record Particle(ParticleOptions options, double x, double y, double z, double xd, double yd, double zd) { }
	public record BreakingEffect(BlockPos pos, Direction side, BlockState state, boolean flag) { }
	@Override public RecipeAccess recipeAccess() { return recipes; }

	@Override public void addParticle(ParticleOptions options, double x, double y, double z, double xd, double yd, double zd) {
		particles.add(new Particle(options, x, y, z, xd, yd, zd));
	}

	public void addBreakingBlockEffects(BlockPos pos, Direction side, boolean flag) {
		BlockState state = getBlockState(pos);
		if (!state.isAir())
			breakingEffects.add(new BreakingEffect(pos.immutable(), side, state, flag));
	}
}
