/*
 * Renders encased and similar kinetic blocks through the block-entity renderer by choosing which
 * static block state to draw as the rotating part. Encased shafts draw a capped axle in their own
 * wood on the rotation axis, chain drives draw an oak capped axle, and any other block gets the
 * default shaft for that axis.
 */
package mod.workling.content.kinetics.simpleRelays.encased;

import mod.workling.content.equipment.andesiteGolem.AndesiteFenceBlock;
import mod.workling.content.kinetics.base.KineticBlockEntity;
import mod.workling.content.kinetics.base.KineticBlockEntityRenderer;
import mod.workling.content.kinetics.chainDrive.ChainDriveBlock;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.world.level.block.state.BlockState;

public class WoodenEncasedShaftRenderer extends KineticBlockEntityRenderer<KineticBlockEntity, KineticBlockEntityRenderer.KineticRenderState> {

    public WoodenEncasedShaftRenderer(BlockEntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    protected BlockState getRenderedBlockState(KineticBlockEntity be) {
        BlockState state = be.getBlockState();

        // The axle takes the encased block's own wood and is built directly on the block entity's
        // rotation axis.
        if (state.getBlock() instanceof EncasedShaftBlock)
            return WoodenEncased.axleState(WoodenEncased.woodOf(state), getRotationAxisOf(be));

        // Chain drives always use an oak axle, whatever their casing.
        if (state.getBlock() instanceof ChainDriveBlock)
            return WoodenEncased.axleState(AndesiteFenceBlock.Wood.OAK, getRotationAxisOf(be));

        return shaft(getRotationAxisOf(be));
    }

}
