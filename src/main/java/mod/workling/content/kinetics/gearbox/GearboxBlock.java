/*
 * Adds a wood property beside the inherited axis. Placement always uses the default state, which
 * stays on Y, so horizontal axes come only from the vertical gearbox item. Pick-block gives the
 * gearbox itself for a Y axis and the vertical gearbox item otherwise, each passed through
 * WoodTint with the state.
 */
package mod.workling.content.kinetics.gearbox;

import mod.workling.AllItems;
import mod.workling.content.equipment.andesiteGolem.AndesiteFenceBlock;
import mod.workling.content.kinetics.base.RotatedPillarKineticBlock;
import mod.workling.content.logistics.WoodTint;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.EnumProperty;

/**
 * A gearbox, tinted in the wood of its cogwheels. Its own item places it on the Y axis; the vertical gearbox item places
 * it on a horizontal one.
 */
public class GearboxBlock extends RotatedPillarKineticBlock {

    public static final EnumProperty<AndesiteFenceBlock.Wood> WOOD = AndesiteFenceBlock.WOOD;

    public GearboxBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // WOOD is added before super adds AXIS. Without the super call AXIS would be missing and
        // the parent constructor's default would fail.
        super.createBlockStateDefinition(builder.add(WOOD));
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // This ignores the clicked face that the parent would use, so the block's own item always
        // places on Y.
        return defaultBlockState();
    }

    @Override
    public ItemStack getCloneItemStack(LevelReader level, BlockPos pos, BlockState state, boolean includeData, Player player) {
        // An X or Z gearbox picks as the vertical gearbox item, so picking it and placing again
        // restores a horizontal axis.
        return WoodTint.clone(state.getValue(AXIS).isVertical() ? this : AllItems.VERTICAL_GEARBOX.get(), state);
    }
}
