/*
 * Item vault block variant whose only change is to report the reinforced vault block entity type.
 * All other behaviour comes from ItemVaultBlock.
 */
package mod.workling.content.logistics.vault;

import mod.workling.AllBlockEntityTypes;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class ReinforcedItemVaultBlock extends ItemVaultBlock {

    public ReinforcedItemVaultBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntityType<? extends ItemVaultBlockEntity> getBlockEntityType() {
        return AllBlockEntityTypes.REINFORCED_ITEM_VAULT.get();
    }
}
