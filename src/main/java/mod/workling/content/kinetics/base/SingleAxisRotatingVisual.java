/*
 * Creates one rotating instance from a model when the visual is built. The instance is turned so
 * the model's built-in face lines up with the block's axis, given the entity's speed and placed at
 * the visual position. Each update refreshes axis and speed from the block entity. Light, deletion
 * and the breaking overlay all act on that single instance.
 */
package mod.workling.content.kinetics.base;

import dev.engine_room.flywheel.api.instance.Instance;
import dev.engine_room.flywheel.api.model.Model;
import dev.engine_room.flywheel.api.visualization.VisualizationContext;

import java.util.function.Consumer;

import mod.workling.foundation.render.AllInstanceTypes;

import net.minecraft.core.Direction;

/** One model spinning about the block's axis. */
public class SingleAxisRotatingVisual<T extends KineticBlockEntity> extends KineticBlockEntityVisual<T> {

    protected final RotatingInstance rotatingModel;

    public SingleAxisRotatingVisual(VisualizationContext context, T blockEntity, float partialTick, Model model) {
        // UP suits models built along Y.
        this(context, blockEntity, partialTick, Direction.UP, model);
    }

    /** {@code from} is the face of the model that points along the axis as it was built. */
    public SingleAxisRotatingVisual(VisualizationContext context, T blockEntity, float partialTick, Direction from, Model model) {
        super(context, blockEntity, partialTick);
        // The rotation quaternion is only set here. Later updates through setup refresh only
        // rotationAxis and rotationalSpeed.
        rotatingModel = instancerProvider().instancer(AllInstanceTypes.ROTATING, model)
            .createInstance()
            .rotateToFace(from, rotationAxis())
            .setup(blockEntity)
            .setPosition(getVisualPosition());
        // This flags the new instance so that the fields just written are picked up.
        rotatingModel.setChanged();
    }

    @Override
    public void update(float partialTick) {
        // Speed is re-read on each update. A change from 16 to -32, for example, reverses the spin
        // and doubles its rate.
        rotatingModel.setup(blockEntity).setChanged();
    }

    @Override
    public void updateLight(float partialTick) {
        relight(rotatingModel);
    }

    @Override
    protected void _delete() {
        // This releases the instance, and rotatingModel must not be used after it.
        rotatingModel.delete();
    }

    @Override
    public void collectCrumblingInstances(Consumer<Instance> consumer) {
        // Handing over the one instance makes the breaking overlay draw on the spinning model.
        consumer.accept(rotatingModel);
    }
}
