package mod.workling.content.kinetics.base;

import dev.engine_room.flywheel.api.instance.InstanceHandle;
import dev.engine_room.flywheel.api.instance.InstanceType;
import dev.engine_room.flywheel.lib.instance.ColoredLitInstance;

import net.minecraft.core.Direction;
import net.minecraft.core.Vec3i;

import org.joml.Quaternionf;
import org.joml.Vector3f;

/** A model instance that spins about an axis at a block entity's speed. */
public class RotatingInstance extends ColoredLitInstance {

    /** Turns the model from how it was built onto the block's orientation. */
    public final Quaternionf rotation = new Quaternionf();
    public final Vector3f rotationAxis = new Vector3f(0, 1, 0);
    public float rotationalSpeed;
    /** Degrees the model is turned ahead of the shared rotation, so neighbours can mesh. */
    public float rotationOffset;
    public int x, y, z;

    public RotatingInstance(InstanceType<? extends RotatingInstance> type, InstanceHandle handle) {
        super(type, handle);
    }

    public RotatingInstance setup(KineticBlockEntity blockEntity) {
        return setup(KineticBlockEntityRenderer.getRotationAxisOf(blockEntity), blockEntity.getSpeed());
    }

    public RotatingInstance setup(Direction.Axis axis, float speed) {
        Direction positive = Direction.get(Direction.AxisDirection.POSITIVE, axis);
        rotationAxis.set(positive.getStepX(), positive.getStepY(), positive.getStepZ());
        rotationalSpeed = speed;
        return this;
    }

    /** Turns the model so that its {@code from} face points along the positive end of {@code axis}. */
    public RotatingInstance rotateToFace(Direction from, Direction.Axis axis) {
        Direction to = Direction.get(Direction.AxisDirection.POSITIVE, axis);
        rotation.rotationTo(from.getStepX(), from.getStepY(), from.getStepZ(), to.getStepX(), to.getStepY(), to.getStepZ());
        return this;
    }

    /** For models built along Y. */
    public RotatingInstance rotateToFace(Direction.Axis axis) {
        return rotateToFace(Direction.UP, axis);
    }

    public RotatingInstance setRotationOffset(float offset) {
        rotationOffset = offset;
        return this;
    }

    public RotatingInstance setPosition(Vec3i pos) {
        x = pos.getX();
        y = pos.getY();
        z = pos.getZ();
        return this;
    }
}
