// Plain stand-in for the larger mod's chain conveyors, named by the gametests.
package mod.workling.content.kinetics.chainConveyor;

import java.util.Map;

import mod.workling.content.kinetics.base.KineticBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class ChainConveyorBlockEntity extends KineticBlockEntity {

    /** Where each connection's chain runs, keyed by the offset to the other pulley. */
    public Map<BlockPos, ConnectionStats> connectionStats;

    public ChainConveyorBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    public void addConnectionTo(BlockPos target) {
    }

    public void prepareStats() {
    }

    /** The points where a connection's chain leaves this pulley and reaches the other. */
    public record ConnectionStats(Vec3 start, Vec3 end) {
    }
}
