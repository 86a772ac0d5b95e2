// Plain stand-in for the larger mod's creative motor, named by the gametests.
package mod.workling.content.kinetics.motor;

import mod.workling.AllBlockEntityTypes;
import mod.workling.foundation.block.IBE;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.EnumProperty;

/** A motor that turns its shaft at a set speed from nothing. */
public class CreativeMotorBlock extends Block implements IBE<CreativeMotorBlockEntity> {

    /**
     * FACING tells the motor's two ends apart. This class doesn't override getStateForPlacement,
     * so placing it keeps the default state's facing.
     */
    public static final EnumProperty<Direction> FACING = BlockStateProperties.FACING;

    public CreativeMotorBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // The state holds only FACING and no AXIS, so the kinetic renderer's axis lookup treats
        // the motor as turning about Y.
        builder.add(FACING);
    }

    @Override
    public Class<CreativeMotorBlockEntity> getBlockEntityClass() {
        // IBE creates motor block entities of this class.
        return CreativeMotorBlockEntity.class;
    }

    @Override
    public BlockEntityType<? extends CreativeMotorBlockEntity> getBlockEntityType() {
        // The registered type must create the class named above.
        return AllBlockEntityTypes.CREATIVE_MOTOR.get();
    }
}
