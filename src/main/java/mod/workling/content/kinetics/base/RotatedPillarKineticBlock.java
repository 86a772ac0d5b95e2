/*
 * Gives a block one axis property that defaults to Y and is chosen at placement from the clicked
 * face's axis. The renderer and visuals read it through getRotationAxisOf. Pick-block hands the
 * block and its state to WoodTint, which builds the item.
 */
package mod.workling.content.kinetics.base;

import mod.workling.content.logistics.WoodTint;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.core.Direction;

/** A kinetic block that turns about one axis, set from the face it is placed against. */
public abstract class RotatedPillarKineticBlock extends Block {

    public static final EnumProperty<Direction.Axis> AXIS = BlockStateProperties.AXIS;

    protected RotatedPillarKineticBlock(Properties properties) {
        super(properties);
        // Y is the default so that a state made without a placement context still has a defined
        // axis.
        registerDefaultState(defaultBlockState().setValue(AXIS, Direction.Axis.Y));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // Subclasses that add properties must call super with their builder, as GearboxBlock and
        // CogWheelBlock do. Otherwise AXIS is never registered and the setValue in the constructor
        // fails.
        builder.add(AXIS);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // Clicking the top or bottom of a block gives Y, a north or south face gives Z, and an
        // east or west face gives X. The player's look direction plays no part.
        return defaultBlockState().setValue(AXIS, context.getClickedFace().getAxis());
    }

    /** Its item, in the wood of the state if it has one. */
    @Override
    public ItemStack getCloneItemStack(LevelReader level, BlockPos pos, BlockState state, boolean includeData, Player player) {
        return WoodTint.clone(this, state);
    }
}
