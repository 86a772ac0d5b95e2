// Stand-in for NeoForge's FluidInteractionRegistry: what a fluid turns into where it touches another fluid.
package net.neoforged.neoforge.fluids;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public final class FluidInteractionRegistry {
	private static final Map<FluidType, List<InteractionInformation>> INTERACTIONS = new HashMap<>();

	private FluidInteractionRegistry() { }

	public static synchronized void addInteraction(FluidType source, InteractionInformation interaction) {
		INTERACTIONS.computeIfAbsent(source, s -> new ArrayList<>()).add(interaction);
	}

	public static boolean canInteract(Level level, BlockPos pos) {
		List<InteractionInformation> interactions = INTERACTIONS.getOrDefault(level.getFluidState(pos).getFluidType(), List.of());
		for (Direction d : Direction.values()) {
			if (d == Direction.DOWN)
				continue;
			for (InteractionInformation interaction : interactions)
				if (level.getFluidState(pos.relative(d)).getFluidType() == interaction.type()) {
					// Only sets the block, while NeoForge also posts a fluid place event and plays
					// the fizz effect.
					level.setBlockAndUpdate(pos, interaction.state());
					return true;
				}
		}
		return false;
	}

	public record InteractionInformation(FluidType type, BlockState state) { }
}
