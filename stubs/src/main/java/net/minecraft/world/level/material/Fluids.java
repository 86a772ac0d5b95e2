// Stand-in for Minecraft's Fluids: empty, water and lava.
package net.minecraft.world.level.material;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.StateDefinition;
import net.neoforged.neoforge.fluids.BaseFlowingFluid;
import net.neoforged.neoforge.fluids.FluidType;

public final class Fluids {
	public static final Fluid EMPTY = register("empty", new EmptyFluid());
	private static final FluidType WATER_TYPE = new FluidType(FluidType.Properties.create().descriptionId("block.minecraft.water"));
	private static final FluidType LAVA_TYPE = new FluidType(FluidType.Properties.create().descriptionId("block.minecraft.lava"));
	public static final FlowingFluid FLOWING_WATER = register("flowing_water", new Flowing(true));
	public static final FlowingFluid WATER = register("water", new Vanilla(true));
	public static final FlowingFluid FLOWING_LAVA = register("flowing_lava", new Flowing(false));
	public static final FlowingFluid LAVA = register("lava", new Vanilla(false));

	private Fluids() { }

	private static <T extends Fluid> T register(String name, T fluid) {
		return Registry.register(BuiltInRegistries.FLUID, Identifier.withDefaultNamespace(name), fluid);
	}

	private static class Vanilla extends BaseFlowingFluid {
		private final boolean water;

		Vanilla(boolean water) {
			// Lava's 2, 2 and 30 ignore the dimension, unlike Minecraft's lava, which uses 4, 1
			// and 10 in ultra-warm dimensions.
			super(new Properties(() -> water ? WATER_TYPE : LAVA_TYPE, () -> water ? Fluids.WATER : Fluids.LAVA, () -> water ? Fluids.FLOWING_WATER : Fluids.FLOWING_LAVA)
				.block(() -> water ? Blocks.WATER : Blocks.LAVA).slopeFindDistance(water ? 4 : 2).levelDecreasePerBlock(water ? 1 : 2).tickRate(water ? 5 : 30));
			this.water = water;
		}

		/**
		 * Ignores the level; Minecraft reads the water or lava source conversion game rule.
		 */
		@Override protected boolean canConvertToSource(ServerLevel level) { return water; }
		@Override public int getAmount(FluidState state) { return 8; }
		@Override public boolean isSource(FluidState state) { return true; }
	}

	private static final class Flowing extends Vanilla {
		Flowing(boolean water) {
			super(water);
			registerDefaultState(getStateDefinition().any().setValue(LEVEL, 7));
		}

		@Override protected void createFluidStateDefinition(StateDefinition.Builder<Fluid, FluidState> builder) {
			super.createFluidStateDefinition(builder);
			builder.add(LEVEL);
		}

		@Override public int getAmount(FluidState state) { return state.getValue(LEVEL); }
		@Override public boolean isSource(FluidState state) { return false; }
	}
}
