// Plain stand-in for the larger mod's crushing wheels, named by the gametests.
package mod.workling.content.kinetics.crusher;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.transfer.item.ItemStacksResourceHandler;

public class CrushingWheelControllerBlockEntity extends BlockEntity {

    public final ItemStacksResourceHandler inventory = new ItemStacksResourceHandler(1);

    public CrushingWheelControllerBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    /** The most items the wheels take in at once. */
    public int batchLimit() {
        return 0;
    }
}
