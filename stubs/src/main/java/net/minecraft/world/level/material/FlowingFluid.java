// Stand-in for Minecraft's FlowingFluid: a fluid that falls, spreads sideways with a drop-off, and dries up.
package net.minecraft.world.level.material;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public abstract class FlowingFluid extends Fluid {
	public static final BooleanProperty FALLING = BlockStateProperties.FALLING;
	public static final IntegerProperty LEVEL = BlockStateProperties.LEVEL_FLOWING;
	private static final int NO_HOLE = 1000;

	@Override protected void createFluidStateDefinition(StateDefinition.Builder<Fluid, FluidState> builder) { builder.add(FALLING); }

	public abstract Fluid getFlowing();

	public abstract Fluid getSource();

	protected abstract int getSlopeFindDistance(LevelReader level);

	protected abstract int getDropOff(LevelReader level);

	/**
	 * Gives false by default; in the game each fluid must supply this.
	 */
	protected boolean canConvertToSource(ServerLevel level) { return false; }

	public FluidState getFlowing(int amount, boolean falling) {
		return getFlowing().defaultFluidState().setValue(LEVEL, amount).setValue(FALLING, falling);
	}

	public FluidState getSource(boolean falling) { return getSource().defaultFluidState().setValue(FALLING, falling); }
	@Override public boolean isSame(Fluid fluid) { return fluid == getSource() || fluid == getFlowing(); }

	@Override protected void tick(ServerLevel level, BlockPos pos, BlockState blockState, FluidState fluidState) {
		if (!fluidState.isSource()) {
			FluidState next = getNewLiquid(level, pos, blockState);
			if (next.isEmpty()) {
				fluidState = next;
				blockState = Blocks.AIR.defaultBlockState();
				level.setBlock(pos, blockState, 3);
			} else if (next != fluidState) {
				fluidState = next;
				blockState = next.createLegacyBlock();
				level.setBlock(pos, blockState, 3);
				level.scheduleTick(pos, next.getType(), getTickDelay(level));
			}
		}
		spread(level, pos, blockState, fluidState);
	}

	protected void spread(ServerLevel level, BlockPos pos, BlockState blockState, FluidState fluidState) {
		if (fluidState.isEmpty())
			return;
		BlockPos below = pos.below();
		BlockState belowState = level.getBlockState(below);
		if (canFlowInto(belowState)) {
			FluidState down = getNewLiquid(level, below, belowState);
			if (canSpreadTo(belowState, down)) {
				spreadTo(level, below, belowState, Direction.DOWN, down);
				if (sourceNeighbours(level, pos) >= 3)
					spreadToSides(level, pos, fluidState, blockState);
				return;
			}
		}
		if (fluidState.isSource() || !isHole(level, below, belowState))
			spreadToSides(level, pos, fluidState, blockState);
	}

	private void spreadToSides(ServerLevel level, BlockPos pos, FluidState fluidState, BlockState blockState) {
		int amount = fluidState.getValue(FALLING) ? 7 : fluidState.getAmount() - getDropOff(level);
		if (amount <= 0)
			return;
		for (Map.Entry<Direction, FluidState> e : getSpread(level, pos, blockState).entrySet()) {
			BlockPos to = pos.relative(e.getKey());
			BlockState there = level.getBlockState(to);
			if (canSpreadTo(there, e.getValue()))
				spreadTo(level, to, there, e.getKey(), e.getValue());
		}
	}

	protected Map<Direction, FluidState> getSpread(ServerLevel level, BlockPos pos, BlockState blockState) {
		Map<Direction, FluidState> out = new HashMap<>();
		int best = NO_HOLE;
		for (Direction d : Direction.Plane.HORIZONTAL) {
			BlockPos to = pos.relative(d);
			BlockState there = level.getBlockState(to);
			FluidState fluid = there.getFluidState();
			if (!canFlowInto(there) || fluid.getType().isSame(this) && fluid.isSource())
				continue;
			FluidState next = getNewLiquid(level, to, there);
			int distance = isHole(level, to.below(), level.getBlockState(to.below())) ? 0 : slopeDistance(level, to, 1, d.getOpposite());
			if (distance < best)
				out.clear();
			if (distance <= best) {
				out.put(d, next);
				best = distance;
			}
		}
		return out;
	}

	private int slopeDistance(LevelReader level, BlockPos pos, int depth, Direction from) {
		int best = NO_HOLE;
		for (Direction d : Direction.Plane.HORIZONTAL) {
			if (d == from)
				continue;
			BlockPos to = pos.relative(d);
			BlockState there = level.getBlockState(to);
			if (!canFlowInto(there) || there.getFluidState().getType().isSame(this) && there.getFluidState().isSource())
				continue;
			if (isHole(level, to.below(), level.getBlockState(to.below())))
				return depth;
			if (depth < getSlopeFindDistance(level))
				best = Math.min(best, slopeDistance(level, to, depth + 1, d.getOpposite()));
		}
		return best;
	}

	/**
	 * Neighbours are read without the game's check that fluid can pass the faces between the
	 * blocks, so partial shapes never stop it.
	 */
	protected FluidState getNewLiquid(ServerLevel level, BlockPos pos, BlockState blockState) {
		int highest = 0;
		int sources = 0;
		for (Direction d : Direction.Plane.HORIZONTAL) {
			FluidState fluid = level.getFluidState(pos.relative(d));
			if (fluid.getType().isSame(this)) {
				if (fluid.isSource())
					sources++;
				highest = Math.max(highest, fluid.getAmount());
			}
		}
		if (sources >= 2 && canConvertToSource(level)) {
			BlockState below = level.getBlockState(pos.below());
			if (below.blocksMotion() || below.getFluidState().getType().isSame(this) && below.getFluidState().isSource())
				return getSource(false);
		}
		if (level.getFluidState(pos.above()).getType().isSame(this))
			return getFlowing(8, true);
		int amount = highest - getDropOff(level);
		return amount <= 0 ? Fluids.EMPTY.defaultFluidState() : getFlowing(amount, false);
	}

	/**
	 * Only replaces the block; the game fills blocks that can contain a liquid instead and first
	 * runs the fluid's hook for the destroyed block.
	 */
	protected void spreadTo(LevelAccessor level, BlockPos pos, BlockState state, Direction direction, FluidState fluidState) {
		level.setBlock(pos, fluidState.createLegacyBlock(), 3);
	}

	/**
	 * Accepts any liquid block or fluid-replaceable state; the game also asks blocks that can
	 * contain a liquid and refuses doors, signs, ladders and similar blocks.
	 */
	private boolean canFlowInto(BlockState state) { return state.getBlock() instanceof LiquidBlock || state.canBeReplaced(this); }

	private boolean canSpreadTo(BlockState there, FluidState next) {
		return !next.isEmpty() && canFlowInto(there) && there.getFluidState().isEmpty();
	}

	private boolean isHole(BlockGetter level, BlockPos pos, BlockState state) {
		return canFlowInto(state) && (state.getFluidState().isEmpty() || state.getFluidState().getType().isSame(this));
	}

	private int sourceNeighbours(LevelReader level, BlockPos pos) {
		int n = 0;
		for (Direction d : Direction.Plane.HORIZONTAL) {
			FluidState fluid = level.getFluidState(pos.relative(d));
			if (fluid.getType().isSame(this) && fluid.isSource())
				n++;
		}
		return n;
	}

	/**
	 * Air by default; in the game each fluid supplies its own block.
	 */
	@Override protected BlockState createLegacyBlock(FluidState state) { return Blocks.AIR.defaultBlockState(); }

	protected static int getLegacyLevel(FluidState state) {
		return state.isSource() ? 0 : 8 - Math.min(state.getAmount(), 8) + (state.getValue(FALLING) ? 8 : 0);
	}
}
