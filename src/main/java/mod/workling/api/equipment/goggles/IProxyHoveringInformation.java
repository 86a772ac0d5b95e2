package mod.workling.api.equipment.goggles;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/** A block whose goggle information comes from another position. */
public interface IProxyHoveringInformation {

    BlockPos getInformationSource(Level level, BlockPos pos, BlockState state);
}
