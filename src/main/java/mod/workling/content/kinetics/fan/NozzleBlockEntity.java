// Plain stand-in for the larger mod's nozzles, named by the gametests.
package mod.workling.content.kinetics.fan;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class NozzleBlockEntity extends BlockEntity {

    public NozzleBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    /** How far around itself the nozzle blows. */
    public float getRange() {
        return 0;
    }
}
