// Plain stand-in for the larger mod's crushing wheels, named by the gametests.
package mod.workling.content.kinetics.crusher;

import mod.workling.AllBlockEntityTypes;
import mod.workling.foundation.block.IBE;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.EnumProperty;

/** The space between two crushing wheels, where the items being crushed are held. */
public class CrushingWheelControllerBlock extends Block implements IBE<CrushingWheelControllerBlockEntity> {

    /**
     * The facing is registered in the state, but this class doesn't override getStateForPlacement.
     * Placing the block therefore keeps the default state's facing.
     */
    public static final EnumProperty<Direction> FACING = BlockStateProperties.FACING;

    public CrushingWheelControllerBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // Only FACING is added. There is nothing from super to keep, because Block itself defines
        // no properties.
        builder.add(FACING);
    }

    @Override
    public Class<CrushingWheelControllerBlockEntity> getBlockEntityClass() {
        // This class and the type returned below must name the same entity class so that IBE hands
        // out matching block entities.
        return CrushingWheelControllerBlockEntity.class;
    }

    @Override
    public BlockEntityType<? extends CrushingWheelControllerBlockEntity> getBlockEntityType() {
        // The type comes from the registered entry when first asked for, not when the block is
        // built.
        return AllBlockEntityTypes.CRUSHING_WHEEL_CONTROLLER.get();
    }
}
