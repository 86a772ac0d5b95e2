// Plain stand-in for the larger mod's andesite golems, named by the gametests.
package mod.workling.content.equipment.andesiteGolem;

import mod.workling.AllBlockEntityTypes;
import mod.workling.foundation.block.IBE;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

/** The chest a finished golem construction leaves: the golem's home. */
public class AndesiteGolemChestBlock extends Block implements IBE<AndesiteGolemChestBlockEntity> {

    public AndesiteGolemChestBlock(Properties properties) {
        super(properties);
    }

    @Override
    public Class<AndesiteGolemChestBlockEntity> getBlockEntityClass() {
        return AndesiteGolemChestBlockEntity.class;
    }

    @Override
    public BlockEntityType<? extends AndesiteGolemChestBlockEntity> getBlockEntityType() {
        return AllBlockEntityTypes.ANDESITE_GOLEM_CHEST.get();
    }
}
