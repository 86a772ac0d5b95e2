/*
 * Pipe block whose six boolean face properties record a connection toward a neighbouring pipe or
 * toward a neighbour with a fluid capability. Placement computes all six faces, and later
 * neighbour changes recompute only the face that changed. Both paths go through connectsTo, which
 * relies on FluidPropagator's capability lookup.
 */
package mod.workling.content.fluids.pipes;

import com.mojang.serialization.MapCodec;

import mod.workling.content.fluids.FluidPropagator;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.PipeBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;

/** A fluid pipe that connects on each face toward another pipe or anything with a fluid handler there. */
public class FluidPipeBlock extends PipeBlock {

    public static final MapCodec<FluidPipeBlock> CODEC = simpleCodec(FluidPipeBlock::new);

    public FluidPipeBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<FluidPipeBlock> codec() {
        return CODEC;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // These are PipeBlock's six face properties; PROPERTY_BY_DIRECTION maps each Direction to
        // one of them.
        builder.add(NORTH, EAST, SOUTH, WEST, UP, DOWN);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        BlockState state = defaultBlockState();
        for (Direction d : Direction.values())
            state = state.setValue(PROPERTY_BY_DIRECTION.get(d), connectsTo(context.getLevel(), context.getClickedPos(), d));
        return state;
    }

    @Override
    protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess ticks, BlockPos pos, Direction direction,
        BlockPos neighborPos, BlockState neighborState, RandomSource random) {
        // The capability lookup needs a full Level, so when the reader is anything else the state
        // is kept as it is.
        return level instanceof Level l ? state.setValue(PROPERTY_BY_DIRECTION.get(direction), connectsTo(l, pos, direction)) : state;
    }

    private static boolean connectsTo(Level level, BlockPos pos, Direction side) {
        BlockPos next = pos.relative(side);
        // The neighbour is asked on its face toward this pipe. For a tank east of the pipe, the
        // lookup is at pos.east() from WEST.
        return level.getBlockState(next).getBlock() instanceof FluidPipeBlock
            || FluidPropagator.hasFluidCapability(level, next, side.getOpposite());
    }
}
