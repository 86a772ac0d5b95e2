package mod.workling.content.kinetics.gearbox;

import java.util.Map;

import net.minecraft.core.Direction;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Places the gearbox on a horizontal axis: the clicked face's, or on the floor and ceiling the one the player faces along. The
 * gearbox block keeps its own item.
 */
public class VerticalGearboxItem extends BlockItem {

    public VerticalGearboxItem(Block gearbox, Properties properties) {
        super(gearbox, properties);
    }

    @Override
    public void registerBlocks(Map<Block, Item> map, Item item) {
    }

    @Override
    protected BlockState getPlacementState(BlockPlaceContext context) {
        BlockState state = super.getPlacementState(context);
        Direction.Axis axis = context.getClickedFace().getAxis();
        return state == null ? null : state.setValue(GearboxBlock.AXIS, axis.isHorizontal() ? axis : context.getHorizontalDirection().getAxis());
    }
}
