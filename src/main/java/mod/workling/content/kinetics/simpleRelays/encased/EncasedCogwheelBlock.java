/*
 * Defines the encased cogwheel, a rotated-pillar kinetic block whose state also carries the wood
 * property taken from the andesite fence block. A final flag, set once in the constructor, marks
 * it large or small. That flag alone picks which of two block entity types backs the block, while
 * the block entity class stays the plain kinetic one for both sizes.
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

/** An encased cogwheel, small or large, in the wood it was made from. */
public class EncasedCogwheelBlock extends RotatedPillarKineticBlock implements IBE<KineticBlockEntity> {

    private final boolean large;

    public EncasedCogwheelBlock(Properties properties, boolean large) {
        super(properties);
        this.large = large;
    }

    public boolean isLarge() {
        return large;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // WOOD goes onto the builder before it is handed to the parent, so the state holds it next
        // to the pillar properties.
        super.createBlockStateDefinition(builder.add(AndesiteFenceBlock.WOOD));
    }

    @Override
    public Class<KineticBlockEntity> getBlockEntityClass() {
        return KineticBlockEntity.class;
    }

    @Override
    public BlockEntityType<? extends KineticBlockEntity> getBlockEntityType() {
        // For example, a block built with large set to true gets ENCASED_LARGE_COGWHEEL, and one
        // built with false gets ENCASED_COGWHEEL.
        return large ? AllBlockEntityTypes.ENCASED_LARGE_COGWHEEL.get() : AllBlockEntityTypes.ENCASED_COGWHEEL.get();
    }
}
