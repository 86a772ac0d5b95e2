package mod.workling.content.kinetics.gearbox;

import mod.workling.content.equipment.andesiteGolem.AndesiteFenceBlock;
import mod.workling.content.kinetics.base.RotatedPillarKineticBlock;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.EnumProperty;

/** A gearbox, tinted in the wood of its cogwheels. */
public class GearboxBlock extends RotatedPillarKineticBlock {

    public static final EnumProperty<AndesiteFenceBlock.Wood> WOOD = AndesiteFenceBlock.WOOD;

    public GearboxBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        super.createBlockStateDefinition(builder.add(WOOD));
    }
}
