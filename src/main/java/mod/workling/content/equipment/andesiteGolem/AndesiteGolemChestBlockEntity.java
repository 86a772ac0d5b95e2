// Plain stand-in for the larger mod's andesite golems, named by the gametests.
package mod.workling.content.equipment.andesiteGolem;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class AndesiteGolemChestBlockEntity extends BlockEntity {

    private AndesiteGolem golem;

    public AndesiteGolemChestBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    /** The golem this chest is home to, or null. */
    public AndesiteGolem getGolem() {
        return golem;
    }

    public void releaseGolem() {
        golem = null;
    }
}
