// Plain stand-in for the larger mod's chain conveyors, named by the gametests.
package mod.workling.content.kinetics.chainConveyor;

import mod.workling.AllBlockEntityTypes;
import mod.workling.foundation.block.IBE;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

/** A pulley that chains run from to other chain conveyors. */
public class ChainConveyorBlock extends Block implements IBE<ChainConveyorBlockEntity> {

    public ChainConveyorBlock(Properties properties) {
        super(properties);
    }

    @Override
    public Class<ChainConveyorBlockEntity> getBlockEntityClass() {
        return ChainConveyorBlockEntity.class;
    }

    @Override
    public BlockEntityType<? extends ChainConveyorBlockEntity> getBlockEntityType() {
        return AllBlockEntityTypes.CHAIN_CONVEYOR.get();
    }
}
