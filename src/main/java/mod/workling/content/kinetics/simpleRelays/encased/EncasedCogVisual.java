/*
 * Draws an encased cogwheel as two rotating instances in the block's wood: a shaftless cog model,
 * small or large, and a hub model with both ends capped. The wood is read once from the block
 * state's tint when the visual is built. The large variant gives the axle a rotation offset so it
 * lines up with neighbouring shafts, and that offset is re-applied on every update. Lighting,
 * deletion and crumbling all act on both instances together.
 */
package mod.workling.content.kinetics.simpleRelays.encased;

import dev.engine_room.flywheel.api.instance.Instance;
import dev.engine_room.flywheel.api.visualization.VisualizationContext;
import dev.engine_room.flywheel.lib.model.Models;

import java.util.function.Consumer;

import mod.workling.AllPartialModels;
import mod.workling.content.equipment.andesiteGolem.AndesiteFenceBlock;
import mod.workling.content.kinetics.base.KineticBlockEntity;
import mod.workling.content.kinetics.base.KineticBlockEntityVisual;
import mod.workling.content.kinetics.base.RotatingInstance;
import mod.workling.content.kinetics.simpleRelays.BracketedKineticBlockEntityRenderer;
import mod.workling.content.logistics.WoodTint;
import mod.workling.foundation.render.AllInstanceTypes;

import net.minecraft.core.Direction;

import org.jetbrains.annotations.Nullable;

/** Shaftless cog plus a capped axle, both rotating and both in the block's wood. */
public class EncasedCogVisual extends KineticBlockEntityVisual<KineticBlockEntity> {

    /**
     * The cog model, small or large according to the flag passed at construction.
     */
    protected final RotatingInstance rotatingModel;
    protected final RotatingInstance axle;

    /**
     * Read by update to decide whether the axle gets the shaft angle offset.
     */
    private final boolean large;

    /**
     * Factory for the small cogwheel variant, passing false as the size flag.
     */
    public static EncasedCogVisual small(VisualizationContext context, KineticBlockEntity blockEntity, float partialTick) {
        return new EncasedCogVisual(context, blockEntity, false, partialTick);
    }

    /**
     * Factory for the large cogwheel variant, passing true as the size flag.
     */
    public static EncasedCogVisual large(VisualizationContext context, KineticBlockEntity blockEntity, float partialTick) {
        return new EncasedCogVisual(context, blockEntity, true, partialTick);
    }

    public EncasedCogVisual(VisualizationContext context, KineticBlockEntity blockEntity, boolean large, float partialTick) {
        super(context, blockEntity, partialTick);

        // The wood is taken from the block state once, so a later change of tint is not picked up
        // by this visual.
        AndesiteFenceBlock.Wood wood = WoodTint.of(blockState);

        rotatingModel = instancerProvider().instancer(AllInstanceTypes.ROTATING,
                Models.partial(large ? AllPartialModels.WOODEN_LARGE_COGWHEEL_SHAFTLESS.get(wood)
                        : AllPartialModels.WOODEN_COGWHEEL_SHAFTLESS.get(wood))).createInstance();
        rotatingModel.setup(blockEntity)
                .setPosition(getVisualPosition())
                .rotateToFace(rotationAxis())
                .setChanged();

        // The hub array for this wood is indexed with CAPPED_AXLE, which selects the model with
        // both ends capped.
        axle = instancerProvider().instancer(AllInstanceTypes.ROTATING,
                Models.partial(AllPartialModels.COG_HUB.get(wood)[WoodenEncased.CAPPED_AXLE]))
                .createInstance();

        // The axle model is built along Y, so it is turned from UP onto the rotation axis. Small
        // cogs get an offset of zero.
        axle.rotateToFace(Direction.UP, rotationAxis())
                .setup(blockEntity)
                .setRotationOffset(large ? BracketedKineticBlockEntityRenderer.getShaftAngleOffset(rotationAxis(), pos) : 0)
                .setPosition(getVisualPosition())
                .setChanged();

        this.large = large;
    }

    @Override
    public void update(float pt) {
        rotatingModel.setup(blockEntity)
                .setChanged();
        // setup resets the rotation from the block entity, so the large-cog offset has to be
        // applied again after it on every update.
        axle.setup(blockEntity)
                .setRotationOffset(large ? BracketedKineticBlockEntityRenderer.getShaftAngleOffset(rotationAxis(), pos) : 0)
                .setChanged();
    }

    @Override
    public void updateLight(float partialTick) {
        relight(rotatingModel, axle);
    }

    @Override
    protected void _delete() {
        rotatingModel.delete();
        axle.delete();
    }

    @Override
    public void collectCrumblingInstances(Consumer<@Nullable Instance> consumer) {
        consumer.accept(rotatingModel);
        consumer.accept(axle);
    }
}
