package mod.workling.content.kinetics.simpleRelays;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

/** How shafts and cogwheels are drawn. */
public final class BracketedKineticBlockEntityRenderer {

    /** Half a tooth of a large cogwheel, in degrees. */
    public static final float HALF_TOOTH = 22.5f;

    private BracketedKineticBlockEntityRenderer() {
    }

    /**
     * Large cogwheels side by side turn half a tooth apart so their teeth mesh: every other position across the axis
     * is offset, in a checkerboard of the two coordinates that are not along the axis.
     */
    public static float getShaftAngleOffset(Direction.Axis axis, BlockPos pos) {
        int sum = (axis == Direction.Axis.X ? 0 : pos.getX()) + (axis == Direction.Axis.Y ? 0 : pos.getY()) + (axis == Direction.Axis.Z ? 0 : pos.getZ());
        return Math.floorMod(sum, 2) == 0 ? HALF_TOOTH : 0;
    }
}
