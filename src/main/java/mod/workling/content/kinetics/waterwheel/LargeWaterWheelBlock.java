package mod.workling.content.kinetics.waterwheel;

import mod.workling.AllBlockEntityTypes;
import mod.workling.content.kinetics.base.RotatedPillarKineticBlock;
import mod.workling.foundation.block.IBE;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The centre block of a water wheel of {@link #radius()} around its axis. It is placed only where the whole wheel
 * has room; otherwise the client shows where the wheel would need space.
 */
public class LargeWaterWheelBlock extends RotatedPillarKineticBlock implements IBE<LargeWaterWheelBlockEntity> {

    public LargeWaterWheelBlock(Properties properties) {
        super(properties);
    }

    public int radius() {
        return 1;
    }

    public float getParticleTargetRadius() {
        return 2.5f;
    }

    public float getParticleInitialRadius() {
        return 2.25f;
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        Direction face = context.getClickedFace();
        Direction.Axis axis = face.getAxis().isHorizontal() ? face.getAxis() : context.getHorizontalDirection().getAxis();
        if (!hasRoom(context.getLevel(), context.getClickedPos(), axis)) {
            if (context.getLevel().isClientSide())
                LargeWaterWheelPlacementHint.show(context, axis, radius());
            return null;
        }
        return defaultBlockState().setValue(AXIS, axis);
    }

    /** Whether every block of the wheel's square around the centre, across the axis, can be replaced. */
    private boolean hasRoom(Level level, BlockPos centre, Direction.Axis axis) {
        int r = radius();
        for (int a = -r; a <= r; a++)
            for (int b = -r; b <= r; b++) {
                BlockPos pos = axis == Direction.Axis.X ? centre.offset(0, a, b) : centre.offset(a, b, 0);
                if (!pos.equals(centre) && !level.getBlockState(pos).canBeReplaced())
                    return false;
            }
        return true;
    }

    @Override
    public Class<LargeWaterWheelBlockEntity> getBlockEntityClass() {
        return LargeWaterWheelBlockEntity.class;
    }

    @Override
    public BlockEntityType<? extends LargeWaterWheelBlockEntity> getBlockEntityType() {
        return AllBlockEntityTypes.LARGE_WATER_WHEEL.get();
    }
}
