package mod.workling.content.kinetics.fan;

import mod.workling.content.kinetics.base.KineticBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class EncasedFanBlockEntity extends KineticBlockEntity {

    /** The air the fan moves, while it blows. */
    public AirCurrent airCurrent;

    public EncasedFanBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    /** Where the air goes: out of the fan's face while it turns forward, into it while it turns back. */
    @Nullable
    public Direction getAirFlowDirection() {
        float speed = getSpeed();
        if (speed == 0)
            return null;
        Direction facing = getBlockState().getValue(EncasedFanBlock.FACING);
        return speed > 0 ? facing : facing.getOpposite();
    }
}
