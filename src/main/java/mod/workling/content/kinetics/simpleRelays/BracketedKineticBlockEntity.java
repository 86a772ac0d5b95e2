/*
 * Gives shafts and cogwheels a block entity class of their own, adding no state or behaviour to
 * KineticBlockEntity.
 */
package mod.workling.content.kinetics.simpleRelays;

import mod.workling.content.kinetics.base.KineticBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/** The block entity of shafts and cogwheels. */
public class BracketedKineticBlockEntity extends KineticBlockEntity {

    /**
     * All construction is passed to KineticBlockEntity, and the type decides which blocks this
     * entity serves.
     */
    public BracketedKineticBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }
}
