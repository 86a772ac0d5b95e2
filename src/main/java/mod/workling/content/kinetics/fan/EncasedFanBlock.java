/*
 * A fan block whose facing comes from the clicked face and whose block entity is
 * EncasedFanBlockEntity. That entity turns the facing into an air-flow direction: out along FACING
 * at positive speed, against it at negative speed, and none at zero.
 */
package mod.workling.content.kinetics.fan;

import mod.workling.AllBlockEntityTypes;
import mod.workling.foundation.block.IBE;

import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.EnumProperty;

/** A fan in a casing that blows along its facing. */
public class EncasedFanBlock extends Block implements IBE<EncasedFanBlockEntity> {

    /**
     * The fan uses FACING instead of AXIS, so the kinetic renderer's axis lookup falls back to Y
     * for it.
     */
    public static final EnumProperty<Direction> FACING = BlockStateProperties.FACING;

    public EncasedFanBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // The fan points out of the clicked face. Placed on top of a block it faces UP, so at
        // positive speed the air blows upward.
        return defaultBlockState().setValue(FACING, context.getClickedFace());
    }

    @Override
    public Class<EncasedFanBlockEntity> getBlockEntityClass() {
        // The entity class must match the one the registered type below creates.
        return EncasedFanBlockEntity.class;
    }

    @Override
    public BlockEntityType<? extends EncasedFanBlockEntity> getBlockEntityType() {
        return AllBlockEntityTypes.ENCASED_FAN.get();
    }
}
