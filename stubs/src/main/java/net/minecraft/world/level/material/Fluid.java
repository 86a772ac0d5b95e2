// Stand-in for Minecraft's Fluid: a fluid type and its interned fluid states.
package net.minecraft.world.level.material;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.neoforged.neoforge.fluids.FluidType;

public abstract class Fluid {
	protected final StateDefinition<Fluid, FluidState> stateDefinition;
	private FluidState defaultFluidState;

	protected Fluid() {
		StateDefinition.Builder<Fluid, FluidState> builder = new StateDefinition.Builder<>(this);
		createFluidStateDefinition(builder);
		stateDefinition = builder.create(FluidState::new);
		registerDefaultState(stateDefinition.any());
	}

	protected void createFluidStateDefinition(StateDefinition.Builder<Fluid, FluidState> builder) { }

	protected final void registerDefaultState(FluidState state) {
		defaultFluidState = state;
	}

	public final FluidState defaultFluidState() { return defaultFluidState; }
	public StateDefinition<Fluid, FluidState> getStateDefinition() { return stateDefinition; }
	public Holder.Reference<Fluid> builtInRegistryHolder() { return BuiltInRegistries.FLUID.wrapAsHolder(this); }
	public boolean is(TagKey<Fluid> tag) { return builtInRegistryHolder().is(tag); }
	public boolean isSame(Fluid fluid) { return fluid == this; }
	/**
	 * Minecraft leaves getBucket, createLegacyBlock and getTickDelay abstract; here they give air,
	 * air and 0 for every fluid.
	 */
	public Item getBucket() { return Items.AIR; }
	public FluidType getFluidType() { return FluidType.EMPTY; }
	protected void tick(ServerLevel level, BlockPos pos, BlockState blockState, FluidState fluidState) { }
	protected BlockState createLegacyBlock(FluidState state) { return Blocks.AIR.defaultBlockState(); }
	protected boolean isEmpty() { return false; }

	public abstract int getAmount(FluidState state);

	public abstract boolean isSource(FluidState state);

	/**
	 * Abstract in Minecraft's Fluid; here every fluid uses FlowingFluid's rule, so amount 8 gives
	 * 8/9.
	 */
	public float getHeight(FluidState state, BlockGetter level, BlockPos pos) {
		return level.getFluidState(pos.above()).getType().isSame(this) ? 1 : getOwnHeight(state);
	}

	public float getOwnHeight(FluidState state) { return state.getAmount() / 9f; }
	public int getTickDelay(LevelReader level) { return 0; }
	@Override public String toString() { return BuiltInRegistries.FLUID.getKey(this).toString(); }
}
