/*
 * Defines the sequenced gearshift, a rotated-pillar kinetic block backed by its own block entity
 * type. Using it with an empty hand opens the instruction screen on the client, through a separate
 * client-only helper.
 */
package mod.workling.content.kinetics.transmission.sequencer;

import mod.workling.AllBlockEntityTypes;
import mod.workling.content.kinetics.base.RotatedPillarKineticBlock;
import mod.workling.foundation.block.IBE;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class SequencedGearshiftBlock extends RotatedPillarKineticBlock implements IBE<SequencedGearshiftBlockEntity> {

    public SequencedGearshiftBlock(Properties properties) {
        super(properties);
    }

    /** Using the block opens its instruction screen on the client. */
    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        // The block entity can be absent, so the lookup may return null and the check below needs
        // it.
        SequencedGearshiftBlockEntity be = getBlockEntity(level, pos);
        // The screen opens only on the client side and only when the block entity exists. On the
        // server, or with no block entity, nothing is shown.
        if (level.isClientSide() && be != null)
            SequencedGearshiftBlockClient.displayScreen(be, player);
        // SUCCESS is returned on both sides, even when no screen opens, so the use always counts
        // as handled.
        return InteractionResult.SUCCESS;
    }

    @Override
    public Class<SequencedGearshiftBlockEntity> getBlockEntityClass() {
        return SequencedGearshiftBlockEntity.class;
    }

    @Override
    public BlockEntityType<? extends SequencedGearshiftBlockEntity> getBlockEntityType() {
        return AllBlockEntityTypes.SEQUENCED_GEARSHIFT.get();
    }
}
