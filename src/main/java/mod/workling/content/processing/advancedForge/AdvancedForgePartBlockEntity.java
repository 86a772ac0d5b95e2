/*
 * The block entity of a forge part holds no state of its own and exists to expose the master
 * forge's lava handler as a fluid capability on connector parts. registerCapabilities binds
 * getLavaInlet to the part block entity type. getLavaInlet then filters by cell and queried side
 * before handing back the master AdvancedForgeBlockEntity's handler.
 */
package mod.workling.content.processing.advancedForge;

import mod.workling.AllBlockEntityTypes;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.transfer.ResourceHandler;
import net.neoforged.neoforge.transfer.fluid.FluidResource;

import org.jetbrains.annotations.Nullable;

public class AdvancedForgePartBlockEntity extends BlockEntity {

    public AdvancedForgePartBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    public static void registerCapabilities(RegisterCapabilitiesEvent event) {
        // Must run during capability registration; the lambda is called for each query with the
        // queried side, which may be null.
        event.registerBlockEntity(Capabilities.Fluid.BLOCK, AllBlockEntityTypes.ADVANCED_FORGE_PART.get(),
            (be, dir) -> be.getLavaInlet(dir));
    }

    /** Resolve the forge core's lava handler from a connector part. Cells 10–11 take lava on their up
     *  face, their outer side and the side opposite the facing; cells 2–3 on their down face. */
    @Nullable
    public ResourceHandler<FluidResource> getLavaInlet(@Nullable Direction side) {
        if (level == null) {
            return null;
        }
        BlockState state = getBlockState();
        if (!(state.getBlock() instanceof AdvancedForgePartBlock)) {
            return null;
        }
        int cell = state.getValue(AdvancedForgePartBlock.CELL);
        boolean inlet = cell == AdvancedForgeStructure.INLET_WEST || cell == AdvancedForgeStructure.INLET_EAST;
        boolean bottom = cell == AdvancedForgeStructure.FAN_WEST || cell == AdvancedForgeStructure.FAN_EAST;
        Direction facing = state.getValue(AdvancedForgePartBlock.FACING);
        // Inlet cells also accept lava from their outer side and from the side opposite the facing.
        boolean inletSide = inlet && side != null
            && (side == AdvancedForgeStructure.inletOuterSide(facing, cell) || side == facing.getOpposite());
        // A null side is accepted by both inlet and bottom cells, and any other cell always gets
        // null. For example, cell 2 queried from UP fails the bottom test, which needs DOWN, and
        // is not an inlet, so it returns null.
        if (!(inlet && (side == null || side == Direction.UP)) && !inletSide
            && !(bottom && (side == null || side == Direction.DOWN))) {
            return null;
        }
        if (!AdvancedForgePartBlock.hasMaster(level, worldPosition, state)) {
            return null;
        }
        // Null also when the block entity at the master position is not an
        // AdvancedForgeBlockEntity.
        return level.getBlockEntity(AdvancedForgePartBlock.getMaster(state, worldPosition))
            instanceof AdvancedForgeBlockEntity be ? be.getLavaHandler() : null;
    }
}
