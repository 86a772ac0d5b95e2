/*
 * Chooses the Flywheel visual for encased kinetic blocks based on the block type. Each case gives
 * back a single-axis rotating visual, and only the model differs between them.
 */
package mod.workling.content.kinetics.simpleRelays.encased;

import dev.engine_room.flywheel.api.model.Model;
import dev.engine_room.flywheel.api.visual.BlockEntityVisual;
import dev.engine_room.flywheel.api.visualization.VisualizationContext;
import dev.engine_room.flywheel.lib.model.Models;

import mod.workling.AllPartialModels;
import mod.workling.content.equipment.andesiteGolem.AndesiteFenceBlock;
import mod.workling.content.kinetics.base.KineticBlockEntity;
import mod.workling.content.kinetics.base.SingleAxisRotatingVisual;
import mod.workling.content.kinetics.chainDrive.ChainDriveBlock;
import mod.workling.content.kinetics.speedController.SpeedControllerBlock;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;

public final class WoodenEncasedShaftVisual {

    private WoodenEncasedShaftVisual() {
    }

    public static <T extends KineticBlockEntity> BlockEntityVisual<? super T> create(VisualizationContext context,
                                                                                     T blockEntity, float partialTick) {
        BlockState state = blockEntity.getBlockState();

        if (state.getBlock() instanceof ChainDriveBlock
                || state.getBlock() instanceof SpeedControllerBlock) {
            // Chain drives and speed controllers always get an oak axle with capped ends. It is
            // modelled along Y and given UP as its model facing, so the visual turns it onto the
            // real axis.
            return new SingleAxisRotatingVisual<>(context, blockEntity, partialTick, Direction.UP,
                    Models.block(WoodenEncased.axleState(AndesiteFenceBlock.Wood.OAK, Direction.Axis.Y)));
        }

        // Any block that is not an encased shaft falls back to the shared plain shaft model.
        if (!(state.getBlock() instanceof EncasedShaftBlock)) {
            return new SingleAxisRotatingVisual<>(context, blockEntity, partialTick, Models.partial(AllPartialModels.SHAFT));
        }

        // Encased shafts get a capped axle in their own wood, again modelled along Y and turned
        // from UP.
        Model model = Models.block(WoodenEncased.axleState(WoodenEncased.woodOf(state), Direction.Axis.Y));
        return new SingleAxisRotatingVisual<>(context, blockEntity, partialTick, Direction.UP, model);
    }

}
