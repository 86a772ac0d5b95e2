/*
 * Defines the encased shaft, a rotated-pillar kinetic block whose state also carries the wood
 * property taken from the andesite fence block. It is backed by the plain kinetic block entity
 * class under the ENCASED_SHAFT type.
 */
package mod.workling.content.kinetics.simpleRelays.encased;

import mod.workling.AllBlockEntityTypes;
import mod.workling.content.equipment.andesiteGolem.AndesiteFenceBlock;
import mod.workling.content.kinetics.base.KineticBlockEntity;
import mod.workling.content.kinetics.base.RotatedPillarKineticBlock;
import mod.workling.foundation.block.IBE;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;

/** An encased shaft, its axle in the wood it was made from. */
public class EncasedShaftBlock extends RotatedPillarKineticBlock implements IBE<KineticBlockEntity> {

    public EncasedShaftBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // WOOD is added before the parent's definition runs on the same builder, so the state
        // holds both the wood and the pillar properties.
        super.createBlockStateDefinition(builder.add(AndesiteFenceBlock.WOOD));
    }

    @Override
    public Class<KineticBlockEntity> getBlockEntityClass() {
        return KineticBlockEntity.class;
    }

    @Override
    public BlockEntityType<? extends KineticBlockEntity> getBlockEntityType() {
        return AllBlockEntityTypes.ENCASED_SHAFT.get();
    }
}
