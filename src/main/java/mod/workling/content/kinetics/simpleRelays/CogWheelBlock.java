/*
 * A cogwheel block with a wood property on top of the inherited axis. It places by the clicked
 * face's axis as its parent does and gets block entities of the bracketed kinetic type.
 */
package mod.workling.content.kinetics.simpleRelays;

import mod.workling.AllBlockEntityTypes;
import mod.workling.content.equipment.andesiteGolem.AndesiteFenceBlock;
import mod.workling.content.kinetics.base.RotatedPillarKineticBlock;
import mod.workling.foundation.block.IBE;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;

/** A small or large cogwheel, tinted in a wood. */
public class CogWheelBlock extends RotatedPillarKineticBlock implements IBE<BracketedKineticBlockEntity> {

    public CogWheelBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // WOOD joins the builder before super adds AXIS. Both must be present for the parent
        // constructor to set its Y default.
        super.createBlockStateDefinition(builder.add(AndesiteFenceBlock.WOOD));
    }

    @Override
    public Class<BracketedKineticBlockEntity> getBlockEntityClass() {
        return BracketedKineticBlockEntity.class;
    }

    @Override
    public BlockEntityType<? extends BracketedKineticBlockEntity> getBlockEntityType() {
        // Cogwheels share this type with shafts, whose entity is BracketedKineticBlockEntity.
        return AllBlockEntityTypes.BRACKETED_KINETIC.get();
    }

    /** How each end of a cogwheel's hub looks. */
    public enum HubEnd {
        /**
         * OPEN and CAP name the two looks of a hub end, and this class keeps neither in the block
         * state.
         */
        OPEN, CAP
    }
}
