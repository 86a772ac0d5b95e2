/*
 * Draws a rotating shaft for a bracketed kinetic block entity as a single instance whose model
 * comes from the block state itself. The state's axis is reset to Y before the model is built, and
 * the instance is then turned onto the real rotation axis. Each tick compares the current
 * normalised state with the one the instance was built from, and rebuilds the instance when the
 * block has become a different shaft. The other overrides refresh rotation and lighting, release
 * the instance and expose it for the block-breaking overlay.
 */
package mod.workling.content.kinetics.simpleRelays;

import dev.engine_room.flywheel.api.instance.Instance;
import dev.engine_room.flywheel.api.visual.TickableVisual;
import dev.engine_room.flywheel.api.visualization.VisualizationContext;
import dev.engine_room.flywheel.lib.model.Models;
import dev.engine_room.flywheel.lib.visual.SimpleTickableVisual;

import java.util.function.Consumer;

import mod.workling.content.kinetics.base.KineticBlockEntityVisual;
import mod.workling.content.kinetics.base.RotatedPillarKineticBlock;
import mod.workling.content.kinetics.base.RotatingInstance;
import mod.workling.foundation.render.AllInstanceTypes;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;

public class WoodenShaftVisual extends KineticBlockEntityVisual<BracketedKineticBlockEntity> implements SimpleTickableVisual {

    /**
     * Replaced whenever tick rebuilds the model, so no other code should hold on to it.
     */
    private RotatingInstance rotating;
    /**
     * The normalised state the current instance was built from. Because the axis is reset to Y,
     * states that differ only in axis compare equal and do not trigger a rebuild.
     */
    private BlockState modelState;

    public WoodenShaftVisual(VisualizationContext context, BracketedKineticBlockEntity blockEntity,
            float partialTick) {
        super(context, blockEntity, partialTick);

        modelState = source(blockEntity.getBlockState());
        rotating = create(modelState);
    }

    /** The state with its axis reset to Y; the instance rotates the model onto the real axis. */
    public static BlockState source(BlockState state) {
        return state.hasProperty(RotatedPillarKineticBlock.AXIS)
                ? state.setValue(RotatedPillarKineticBlock.AXIS, Direction.Axis.Y)
                : state;
    }

    private RotatingInstance create(BlockState source) {
        // The model is upright along Y, so rotateToFace turns it from UP onto the block's rotation
        // axis before the block entity's speed and position are applied.
        RotatingInstance instance = instancerProvider()
                .instancer(AllInstanceTypes.ROTATING, Models.block(source))
                .createInstance()
                .rotateToFace(Direction.UP, rotationAxis())
                .setup(blockEntity)
                .setPosition(getVisualPosition());
        instance.setChanged();
        return instance;
    }

    @Override
    public void tick(TickableVisual.Context context) {
        BlockState now = source(blockEntity.getBlockState());

        // Rebuild the instance when the block turns into a shaft with a different model state.
        if (now != modelState && now.getBlock() instanceof ShaftBlock) {
            // The old instance is deleted before its replacement is made so it does not keep
            // drawing, and the new instance is relit because it starts with no light data.
            rotating.delete();
            modelState = now;
            rotating = create(now);
            relight(rotating);
        }

        applyOverstressEffect(blockEntity, rotating);
    }

    @Override
    public void update(float partialTick) {
        // Re-reads speed and rotation from the block entity each frame update and marks the
        // instance for upload.
        rotating.setup(blockEntity).setChanged();
    }

    @Override
    public void updateLight(float partialTick) {
        relight(rotating);
    }

    @Override
    protected void _delete() {
        rotating.delete();
    }

    @Override
    public void collectCrumblingInstances(Consumer<Instance> consumer) {
        consumer.accept(rotating);
    }
}
