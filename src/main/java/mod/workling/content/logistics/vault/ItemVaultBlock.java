package mod.workling.content.logistics.vault;

import mod.workling.AllBlockEntityTypes;
import mod.workling.AllItems;
import mod.workling.foundation.block.IBE;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.BlockHitResult;

/**
 * A block of an item vault. Vault blocks of one kind and one axis that fill a square-ended box join into one
 * vault, as far as the block entity's width and length limits allow.
 */
public class ItemVaultBlock extends Block implements IBE<ItemVaultBlockEntity> {

    /** The vault's long axis. */
    public static final EnumProperty<Direction.Axis> AXIS = BlockStateProperties.AXIS;

    public ItemVaultBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(AXIS);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        return defaultBlockState().setValue(AXIS, context.getClickedFace().getAxis());
    }

    /** A clipboard used on a vault gets the vault's summary written onto it. */
    @Override
    protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand,
        BlockHitResult hitResult) {
        if (!AllItems.CLIPBOARD.isIn(stack))
            return super.useItemOn(stack, state, level, pos, player, hand, hitResult);
        ItemVaultBlockEntity vault = getBlockEntity(level, pos);
        if (!level.isClientSide() && vault != null)
            ItemVaultClipboardInfo.write(level, pos, vault, player, stack);
        return InteractionResult.SUCCESS;
    }

    @Override
    public Class<ItemVaultBlockEntity> getBlockEntityClass() {
        return ItemVaultBlockEntity.class;
    }

    @Override
    public BlockEntityType<? extends ItemVaultBlockEntity> getBlockEntityType() {
        return AllBlockEntityTypes.ITEM_VAULT.get();
    }
}
