/*
 * Copies what a kinetic block entity needs for drawing into a render state: the block state whose
 * model turns, the axis it turns about and the entity's speed. Subclasses can change which model
 * turns by overriding getRenderedBlockState. The static axis lookup is also used by the instanced
 * visuals and rotating instances, so all of them agree on a block's axis.
 */
package mod.workling.content.kinetics.base;

import mod.workling.AllBlocks;

import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;

/** Draws a kinetic block entity as a block model turning about its axis. */
public class KineticBlockEntityRenderer<T extends KineticBlockEntity, S extends KineticBlockEntityRenderer.KineticRenderState> implements BlockEntityRenderer<T, S> {

    /**
     * The context is not kept, because nothing here uses it.
     */
    public KineticBlockEntityRenderer(BlockEntityRendererProvider.Context context) {
    }

    @SuppressWarnings("unchecked")
    @Override
    public S createRenderState() {
        // The unchecked cast only holds while S is KineticRenderState itself, so a subclass with a
        // wider state type must override this to create its own.
        return (S) new KineticRenderState();
    }

    @Override
    public void extractRenderState(T blockEntity, S state, float partialTick) {
        // partialTick is not used, because all three values are read whole from the block entity.
        state.blockState = getRenderedBlockState(blockEntity);
        state.axis = getRotationAxisOf(blockEntity);
        state.speed = blockEntity.getSpeed();
    }

    /** The block model that turns. */
    protected BlockState getRenderedBlockState(T blockEntity) {
        return blockEntity.getBlockState();
    }

    public static Direction.Axis getRotationAxisOf(KineticBlockEntity blockEntity) {
        BlockState state = blockEntity.getBlockState();
        // Blocks without AXIS fall back to Y. A fan or motor, which only has FACING, is therefore
        // reported as turning about Y.
        return state.hasProperty(RotatedPillarKineticBlock.AXIS) ? state.getValue(RotatedPillarKineticBlock.AXIS) : Direction.Axis.Y;
    }

    protected static BlockState shaft(Direction.Axis axis) {
        // For example, shaft(Direction.Axis.X) gives the shaft's default state lying along X.
        // setValue throws if the shaft block lacked AXIS.
        return AllBlocks.SHAFT.getDefaultState().setValue(RotatedPillarKineticBlock.AXIS, axis);
    }

    /** What the renderer draws: the model, its axis and its speed. */
    public static class KineticRenderState extends BlockEntityRenderState {
        public BlockState blockState;
        public Direction.Axis axis;
        public float speed;
    }
}
