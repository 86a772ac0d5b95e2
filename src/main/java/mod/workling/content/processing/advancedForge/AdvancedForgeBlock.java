/*
 * Master block of a multi-cell advanced forge that holds the block entity, opens its menu and
 * governs the structure's lifetime. On fresh placement it schedules a tick that checks every other
 * cell for a part block with the matching cell index and facing, and it destroys itself with drops
 * if any cell fails. When the master is removed, every part block found in the structure's cells
 * is set to air. Its state carries facing, lit flag, inlet sides, lava level, and per-side link
 * and pipe values.
 */
package mod.workling.content.processing.advancedForge;

import java.util.Locale;

import com.mojang.serialization.MapCodec;

import mod.workling.AllBlockEntityTypes;
import mod.workling.AllBlocks;
import mod.workling.content.equipment.wrench.IWrenchable;
import mod.workling.foundation.block.IBE;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.level.pathfinder.PathComputationType;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class AdvancedForgeBlock extends HorizontalDirectionalBlock implements IBE<AdvancedForgeBlockEntity>, IWrenchable {

    public static final BooleanProperty LIT = BlockStateProperties.LIT;

    /**
     * Which sides have an inlet; BOTH counts as both west and east, as Inlet.west and Inlet.east
     * show.
     */
    public static final EnumProperty<Inlet> INLET = EnumProperty.create("inlet", Inlet.class);

    // Lava fill level, 0 to 7
    public static final IntegerProperty LAVA_LEVEL = IntegerProperty.create("lava_level", 0, 7);

    public static final BooleanProperty LINK_WEST = BooleanProperty.create("link_west");
    public static final BooleanProperty LINK_EAST = BooleanProperty.create("link_east");
    public static final EnumProperty<SidePipe> PIPE_WEST = EnumProperty.create("pipe_west", SidePipe.class);
    public static final EnumProperty<SidePipe> PIPE_EAST = EnumProperty.create("pipe_east", SidePipe.class);

    /** Which way a side pipe faces. */
    public enum SidePipe implements StringRepresentable {
        NONE, SIDE, BACK;
        /**
         * The state value is the lower-case enum name, e.g. BACK becomes back.
         */
        public String getSerializedName() {
            return name().toLowerCase(Locale.ROOT);
        }
    }

    // Which side(s) have an inlet
    public enum Inlet implements StringRepresentable {
        NONE, WEST, EAST, BOTH;
        public boolean west() {
            return this == WEST || this == BOTH;
        }

        public boolean east() {
            return this == EAST || this == BOTH;
        }

        public String getSerializedName() {
            return name().toLowerCase(Locale.ROOT);
        }
    }

    /**
     * The codec rebuilds the block from its properties alone.
     */
    public static final MapCodec<AdvancedForgeBlock> CODEC = simpleCodec(AdvancedForgeBlock::new);

    public AdvancedForgeBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // Default state is unlit, no inlet, lava level 0, no links and no side pipes, with facing
        // left at the parent's default.
        registerDefaultState(defaultBlockState().setValue(LIT, false).setValue(INLET, Inlet.NONE).setValue(LAVA_LEVEL, 0).setValue(LINK_WEST, false).setValue(LINK_EAST, false).setValue(PIPE_WEST, SidePipe.NONE).setValue(PIPE_EAST, SidePipe.NONE));
    }

    @Override
    protected MapCodec<AdvancedForgeBlock> codec() {
        return CODEC;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // FACING and all seven custom properties must be registered here, otherwise the setValue
        // calls in the constructor would throw.
        super.createBlockStateDefinition(builder.add(FACING, LIT, INLET, LAVA_LEVEL, LINK_WEST, LINK_EAST, PIPE_WEST, PIPE_EAST));
    }

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // The shape depends only on facing and is looked up for the master cell.
        return AdvancedForgeShapes.get(AdvancedForgeStructure.MASTER, state.getValue(FACING), false);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        return openMenu(level, pos, player);
    }

    // Opens the menu of the forge block entity at the master position
    public static InteractionResult openMenu(Level level, BlockPos masterPos, Player player) {
        // The client reports SUCCESS without opening anything. The server also reports SUCCESS
        // when no forge block entity sits at masterPos.
        if (level.isClientSide())
            return InteractionResult.SUCCESS;
        if (level.getBlockEntity(masterPos) instanceof AdvancedForgeBlockEntity be)
            player.openMenu(be, be::sendToMenu);
        return InteractionResult.SUCCESS;
    }

    @Override
    public void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
        super.onPlace(state, level, pos, oldState, movedByPiston);
        // Only a fresh placement, where the old state is not this block, schedules the check, so
        // state changes such as LIT or lava level don't re-run it. The check itself runs in
        // tick().
        if (!level.isClientSide() && !oldState.is(this))
            level.scheduleTick(pos, this, 1);
    }

    @Override
    public void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // An incomplete structure makes the master destroy itself with drops.
        if (!isComplete(level, pos, state))
            level.destroyBlock(pos, true);
    }

    // Every cell other than the master must hold a part block with the matching cell index and facing
    public static boolean isComplete(BlockGetter level, BlockPos masterPos, BlockState masterState) {
        Direction facing = masterState.getValue(FACING);
        // The origin is derived back from the master cell so that cellPos can address every cell
        // relative to it.
        BlockPos origin = AdvancedForgeStructure.originFromCell(masterPos, facing, AdvancedForgeStructure.MASTER);
        for (int cell = 0; cell < AdvancedForgeStructure.CELLS; cell++) {
            if (cell == AdvancedForgeStructure.MASTER)
                continue;
            BlockState part = level.getBlockState(AdvancedForgeStructure.cellPos(origin, facing, cell));
            // Any cell with the wrong block, CELL index or facing fails the check, e.g. a part
            // block with a different facing fails even if it is the right block.
            if (!part.is(AllBlocks.ADVANCED_FORGE_PART.get()) || part.getValue(AdvancedForgePartBlock.CELL) != cell || part.getValue(FACING) != facing)
                return false;
        }
        return true;
    }

    @Override
    public void affectNeighborsAfterRemoval(BlockState state, ServerLevel level, BlockPos pos, boolean movedByPiston) {
        super.affectNeighborsAfterRemoval(state, level, pos, movedByPiston);
        Direction facing = state.getValue(FACING);
        BlockPos origin = AdvancedForgeStructure.originFromCell(pos, facing, AdvancedForgeStructure.MASTER);
        // Every cell is visited, and only part blocks are cleared, so any other block occupying a
        // cell stays.
        for (BlockPos cellPos : AdvancedForgeStructure.allCells(origin, facing))
            if (level.getBlockState(cellPos).is(AllBlocks.ADVANCED_FORGE_PART.get()))
                level.setBlock(cellPos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
    }

    @Override
    public InteractionResult onWrenched(BlockState state, UseOnContext context) {
        // Wrenching does nothing and passes the interaction on.
        return InteractionResult.PASS;
    }

    @Override
    public ItemStack getCloneItemStack(LevelReader level, BlockPos pos, BlockState state, boolean includeData, Player player) {
        // Pick-block yields the forge item whatever the state.
        return AllBlocks.ADVANCED_FORGE.asStack();
    }

    @Override
    public PushReaction getPistonPushReaction(BlockState state) {
        // Pistons cannot move the master, so it stays at its cells' positions.
        return PushReaction.IMMOVEABLE;
    }

    @Override
    protected boolean isPathfindable(BlockState state, PathComputationType pathComputationType) {
        return false;
    }

    @Override
    public Class<AdvancedForgeBlockEntity> getBlockEntityClass() {
        return AdvancedForgeBlockEntity.class;
    }

    @Override
    public BlockEntityType<? extends AdvancedForgeBlockEntity> getBlockEntityType() {
        return AllBlockEntityTypes.ADVANCED_FORGE.get();
    }

}
