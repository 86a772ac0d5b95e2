package mod.workling.content.kinetics.base;

import dev.engine_room.flywheel.api.visualization.VisualizationContext;
import dev.engine_room.flywheel.lib.visual.AbstractBlockEntityVisual;

import net.minecraft.core.Direction;

/** The visual of a kinetic block entity, turning its instances about the block's axis. */
public abstract class KineticBlockEntityVisual<T extends KineticBlockEntity> extends AbstractBlockEntityVisual<T> {

    protected KineticBlockEntityVisual(VisualizationContext context, T blockEntity, float partialTick) {
        super(context, blockEntity, partialTick);
    }

    protected Direction.Axis rotationAxis() {
        return KineticBlockEntityRenderer.getRotationAxisOf(blockEntity);
    }

    /** Shows whether the network is overstressed; this mod's blocks never overstress, so the instances keep their plain colour. */
    protected void applyOverstressEffect(KineticBlockEntity blockEntity, RotatingInstance... instances) {
        for (RotatingInstance instance : instances)
            if (instance.color != 0xFFFFFFFF) {
                instance.colorArgb(0xFFFFFFFF);
                instance.setChanged();
            }
    }
}
