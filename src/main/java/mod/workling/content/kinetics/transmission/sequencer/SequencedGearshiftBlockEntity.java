/*
 * Defines the sequenced gearshift's block entity, which passes its type, position and state to the
 * kinetic base and adds nothing more.
 */
package mod.workling.content.kinetics.transmission.sequencer;

import mod.workling.content.kinetics.base.KineticBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/** A gearshift that runs a sequence of instructions. */
public class SequencedGearshiftBlockEntity extends KineticBlockEntity {

    public SequencedGearshiftBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }
}
