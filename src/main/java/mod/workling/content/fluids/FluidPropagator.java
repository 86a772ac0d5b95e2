/*
 * Static helpers for fluid pipes. One reads a pipe's block state to tell whether it is a straight
 * run. The other checks whether a position exposes a NeoForge fluid handler on a given side.
 */
package mod.workling.content.fluids;

import mod.workling.content.fluids.pipes.FluidPipeBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.PipeBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.capabilities.Capabilities;

import org.jetbrains.annotations.Nullable;

public final class FluidPropagator {

    private FluidPropagator() {
    }

    /** The axis of a pipe connected on exactly two opposite faces, or null for any other state. */
    @Nullable
    public static Direction.Axis getStraightPipeAxis(BlockState state) {
        if (!(state.getBlock() instanceof FluidPipeBlock))
            return null;
        Direction.Axis axis = null;
        int connections = 0;
        for (Direction d : Direction.values()) {
            if (!state.getValue(PipeBlock.PROPERTY_BY_DIRECTION.get(d)))
                continue;
            connections++;
            // A second connection on another axis ends the search. North plus east returns null
            // once east is reached, while north plus south gives Z.
            if (axis != null && axis != d.getAxis())
                return null;
            axis = d.getAxis();
        }
        // Only exactly two faces on one axis give an axis; a single connection counts 1 and also
        // gives null.
        return connections == 2 ? axis : null;
    }

    public static boolean hasFluidCapability(Level level, BlockPos pos, Direction side) {
        return level.getCapability(Capabilities.Fluid.BLOCK, pos, side) != null;
    }
}
