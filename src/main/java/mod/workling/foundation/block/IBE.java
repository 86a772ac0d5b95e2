/*
 * Supplies a block's block entity from two values the block provides, its class and its type: the
 * type creates new instances, and the class decides whether a ticker exists and filters lookups.
 */
package mod.workling.foundation.block;

import mod.workling.foundation.blockEntity.SmartBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Block entity plumbing for a block: it creates the block entity of its type, and ticks it when it is a
 * {@link SmartBlockEntity}.
 */
public interface IBE<T extends BlockEntity> extends EntityBlock {

    Class<T> getBlockEntityClass();

    BlockEntityType<? extends T> getBlockEntityType();

    @Override
    default BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return getBlockEntityType().create(pos, state);
    }

    @Override
    default <S extends BlockEntity> BlockEntityTicker<S> getTicker(Level level, BlockState state, BlockEntityType<S> type) {
        // Only SmartBlockEntity subclasses get a ticker; null means the level never ticks this
        // block entity. The same ticker serves client and server.
        if (!SmartBlockEntity.class.isAssignableFrom(getBlockEntityClass()))
            return null;
        // The cast relies on the block's type creating instances of getBlockEntityClass.
        return (l, pos, s, be) -> ((SmartBlockEntity) be).tick();
    }

    default T getBlockEntity(BlockGetter level, BlockPos pos) {
        BlockEntity be = level.getBlockEntity(pos);
        // Gives null when pos has no block entity or one of another class.
        return getBlockEntityClass().isInstance(be) ? getBlockEntityClass().cast(be) : null;
    }
}
