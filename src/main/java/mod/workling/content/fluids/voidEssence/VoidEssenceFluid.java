package mod.workling.content.fluids.voidEssence;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.neoforged.neoforge.fluids.BaseFlowingFluid;

/**
 * Void Essence spreads like an ordinary flowing fluid, except that thin non-falling flow
 * vanishes instead of spreading, and a falling column stops flowing down into open space
 * once it reaches {@link #MAX_FALL}.
 */
public abstract class VoidEssenceFluid extends BaseFlowingFluid {

	public static final int SPREAD_DISTANCE = 5;
	public static final int TICK_RATE = 15;
	/** Length of a falling column at which it stops flowing further down into open space. */
	public static final int MAX_FALL = 10;

	/**
	 * The thinnest non-falling flowing level allowed to exist; thinner flow becomes empty
	 * instead (see {@link #getNewLiquid}/{@link #getSpread}).
	 */
	private static final int LOWEST_FLOWING_LEVEL = 3;

	protected VoidEssenceFluid(Properties properties) {
		super(properties);
	}

	public static boolean staysLiquidIn(Level level) {
		return level.dimension() == Level.END;
	}

	@Override
	protected FluidState getNewLiquid(ServerLevel level, BlockPos pos, BlockState blockState) {
		FluidState next = super.getNewLiquid(level, pos, blockState);
		// Sources and falling flow always pass. A level flow thinner than 3, for example 2,
		// becomes empty.
		if (!next.isEmpty() && !next.isSource() && !next.getValue(FALLING) && next.getAmount() < LOWEST_FLOWING_LEVEL)
			return Fluids.EMPTY.defaultFluidState();
		return next;
	}

	/**
	 * A non-falling flow that would drop below {@link #LOWEST_FLOWING_LEVEL} after one more
	 * step doesn't spread at all; otherwise empty results are dropped from the spread.
	 */
	@Override
	protected Map<Direction, FluidState> getSpread(ServerLevel level, BlockPos pos, BlockState blockState) {
		FluidState fluidState = blockState.getFluidState();
		// Example with a drop-off of 1: a level-3 flow would leave 2, so it does not spread, while
		// a level-4 flow spreads as 3.
		if (!fluidState.isSource() && !fluidState.getValue(FALLING) && fluidState.getAmount() - getDropOff(level) < LOWEST_FLOWING_LEVEL)
			return Map.of();

		Map<Direction, FluidState> spread = super.getSpread(level, pos, blockState);
		// removeIf needs the map from super to be mutable. Dropping empty results keeps neighbours
		// from being set to empty fluid.
		spread.values().removeIf(FluidState::isEmpty);
		return spread;
	}

	/**
	 * Once the falling column at {@code blockPos} reaches {@link #MAX_FALL}, it doesn't spread
	 * when the block below could be replaced by the fluid.
	 */
	@Override
	protected void spread(ServerLevel level, BlockPos blockPos, BlockState blockState, FluidState fluidState) {
		// Flow stops only when the block below could be replaced. Solid ground or Essence below
		// spreads as usual.
		if (!fluidState.isEmpty() && fallingColumn(level, blockPos) >= MAX_FALL) {
			BlockState below = level.getBlockState(blockPos.below());
			if (!below.getFluidState().getType().isSame(this) && below.canBeReplaced(this))
				return;
		}
		super.spread(level, blockPos, blockState, fluidState);
	}

	/** How many consecutive falling Void Essence blocks stack up from {@code pos} upward. */
	private int fallingColumn(Level level, BlockPos pos) {
		int amount = 0;
		BlockPos.MutableBlockPos cursor = pos.mutable();
		// The count stops at MAX_FALL + 1, which is enough for the >= MAX_FALL check and stops the
		// walk up a tall column.
		while (amount <= MAX_FALL) {
			FluidState fluidState = level.getFluidState(cursor);
			// FALLING is read only after isSame confirms the state belongs to this fluid.
			if (!fluidState.getType().isSame(this) || fluidState.isSource() || !fluidState.getValue(FALLING))
				break;
			amount++;
			cursor.move(Direction.UP);
		}
		return amount;
	}

	public static class Source extends VoidEssenceFluid {

		public Source(Properties properties) {
			super(properties);
		}

		@Override
		public int getAmount(FluidState fluidState) {
			// A source is always full at amount 8.
			return 8;
		}

		@Override
		public boolean isSource(FluidState fluidState) {
			return true;
		}

	}

	public static class Flowing extends VoidEssenceFluid {

		public Flowing(Properties properties) {
			super(properties);
			// A new flowing state starts at level 7.
			registerDefaultState(getStateDefinition().any().setValue(LEVEL, 7));
		}

		@Override
		protected void createFluidStateDefinition(StateDefinition.Builder<Fluid, FluidState> builder) {
			super.createFluidStateDefinition(builder);
			builder.add(LEVEL);
		}

		@Override
		public int getAmount(FluidState fluidState) {
			return fluidState.getValue(LEVEL);
		}

		@Override
		public boolean isSource(FluidState fluidState) {
			return false;
		}

	}

}
