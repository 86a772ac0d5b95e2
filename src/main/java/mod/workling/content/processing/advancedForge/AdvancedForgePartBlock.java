/*
 * An invisible filler block that fills the cells of a multi-block advanced forge around one master
 * forge block. Each part keeps only its facing and a cell index, from which
 * AdvancedForgeStructure.masterFromCell works out the master's position, and hasMaster checks that
 * an advanced forge with the same facing stands there. Most behaviour is redirected to that
 * master: use opens its menu, sneak-wrenching is forwarded, and breaking a part breaks it. Hover
 * info, hit particles and the break overlay also go to the master, while the shape is looked up
 * per cell and facing. RenderProperties carries the client-side particle and overlay hooks.
 */
package mod.workling.content.processing.advancedForge;

import java.util.HashSet;
import java.util.Set;

import com.mojang.serialization.MapCodec;

import mod.workling.AllBlockEntityTypes;
import mod.workling.AllBlocks;
import mod.workling.api.equipment.goggles.IProxyHoveringInformation;
import mod.workling.content.equipment.wrench.IWrenchable;
import mod.workling.foundation.block.IBE;
import mod.workling.foundation.block.render.MultiPosDestructionHandler;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.level.pathfinder.PathComputationType;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.neoforged.neoforge.client.extensions.common.IClientBlockExtensions;

import org.jetbrains.annotations.Nullable;

public class AdvancedForgePartBlock extends HorizontalDirectionalBlock implements IBE<AdvancedForgePartBlockEntity>,
    IProxyHoveringInformation, IWrenchable {

    /**
     * Index of this part within the structure, 0 to 11. Together with FACING it is all the data
     * needed to find the master, so any change to the cell layout must keep masterFromCell in step
     * with it.
     */
    public static final IntegerProperty CELL = IntegerProperty.create("cell", 0, 11);

    public static final MapCodec<AdvancedForgePartBlock> CODEC = simpleCodec(AdvancedForgePartBlock::new);

    public AdvancedForgePartBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<AdvancedForgePartBlock> codec() {
        return CODEC;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // Both FACING and CELL must be registered, since getMaster reads both from every part
        // state.
        super.createBlockStateDefinition(builder.add(FACING, CELL));
    }

    /**
     * A pure position calculation that never looks at the world. Where the master might be missing
     * or replaced, callers check hasMaster first.
     */
    public static BlockPos getMaster(BlockState state, BlockPos pos) {
        return AdvancedForgeStructure.masterFromCell(pos, state.getValue(FACING), state.getValue(CELL));
    }

    public static boolean hasMaster(BlockGetter level, BlockPos pos, BlockState state) {
        BlockState master = level.getBlockState(getMaster(state, pos));
        // The facing must match as well as the block type, so a forge at that spot with another
        // orientation is not treated as this part's master. Such an orphaned part makes use fail
        // and the wrench and capability calls pass.
        return master.is(AllBlocks.ADVANCED_FORGE.get()) && master.getValue(FACING) == state.getValue(FACING);
    }

    @Override
    public RenderShape getRenderShape(BlockState state) {
        // Parts draw no model of their own.
        return RenderShape.INVISIBLE;
    }

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        int cell = state.getValue(CELL);
        // Only cells 10 and 11 can change shape with the inlet state; for every other cell the
        // flag passed is false.
        return AdvancedForgeShapes.get(cell, state.getValue(FACING), isInletOpen(level, pos, state, cell));
    }

    /** Whether inlet cell 10 or 11 is open, read from the master's west or east inlet flag. */
    private static boolean isInletOpen(BlockGetter level, BlockPos pos, BlockState state, int cell) {
        if (cell != AdvancedForgeStructure.INLET_WEST && cell != AdvancedForgeStructure.INLET_EAST) {
            return false;
        }
        BlockState master = level.getBlockState(getMaster(state, pos));
        // Unlike hasMaster, only the block type is checked here, not the facing; a missing master
        // counts as a closed inlet.
        if (!master.is(AllBlocks.ADVANCED_FORGE.get())) {
            return false;
        }
        AdvancedForgeBlock.Inlet inlet = master.getValue(AdvancedForgeBlock.INLET);
        return cell == AdvancedForgeStructure.INLET_WEST ? inlet.west() : inlet.east();
    }

    @Override
    protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos,
        Player player, InteractionHand hand, BlockHitResult hitResult) {
        // Returning PASS lets a held block be placed against a connector face instead of the part
        // handling the click. For example, clicking the up face of cell 10 with any block item
        // places it, while the same click on a side face falls through to the normal handling.
        if (stack.getItem() instanceof BlockItem && isConnectorFace(state.getValue(CELL), hitResult.getDirection())) {
            return InteractionResult.PASS;
        }
        return super.useItemOn(stack, state, level, pos, player, hand, hitResult);
    }

    /** Faces where a held block item is passed through so connectors can be placed: the up face of
     *  cells 10 and 11, the down face of cells 2 and 3. */
    static boolean isConnectorFace(int cell, Direction face) {
        if (face == Direction.UP) {
            return cell == AdvancedForgeStructure.INLET_WEST || cell == AdvancedForgeStructure.INLET_EAST;
        }
        if (face == Direction.DOWN) {
            return cell == AdvancedForgeStructure.FAN_WEST || cell == AdvancedForgeStructure.FAN_EAST;
        }
        return false;
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player,
        BlockHitResult hitResult) {
        // An orphaned part refuses the interaction outright.
        if (!hasMaster(level, pos, state)) {
            return InteractionResult.FAIL;
        }
        // The menu is opened for the master position, so every part of one forge leads to the same
        // menu.
        return AdvancedForgeBlock.openMenu(level, getMaster(state, pos), player);
    }

    @Override
    public InteractionResult onWrenched(BlockState state, UseOnContext context) {
        // A plain wrench does nothing on a part
        return InteractionResult.PASS;
    }

    @Override
    public InteractionResult onSneakWrenched(BlockState state, UseOnContext context) {
        Level level = context.getLevel();
        BlockPos pos = context.getClickedPos();
        if (!hasMaster(level, pos, state)) {
            return InteractionResult.PASS;
        }
        // Forward to the master, with the hit retargeted at the master's position.
        BlockPos masterPos = getMaster(state, pos);
        BlockState master = level.getBlockState(masterPos);
        // The cast relies on hasMaster having confirmed that the master is the advanced forge
        // block. The rebuilt hit keeps the click location, face and inside flag and changes only
        // the block position, so the master's handler sees itself as the clicked block.
        return ((AdvancedForgeBlock) master.getBlock()).onSneakWrenched(master, new UseOnContext(
            level, context.getPlayer(), context.getHand(), context.getItemInHand(),
            new BlockHitResult(context.getClickLocation(), context.getClickedFace(), masterPos, context.isInside())));
    }

    @Override
    public BlockState playerWillDestroy(Level level, BlockPos pos, BlockState state, Player player) {
        if (hasMaster(level, pos, state)) {
            // Clear the break overlay registered under the master position.
            BlockPos masterPos = getMaster(state, pos);
            // A progress of -1 removes the overlay entry for that id and position.
            level.destroyBlockProgress(masterPos.hashCode(), masterPos, -1);
            if (!level.isClientSide() && player.isCreative()) {
                // In creative, remove the master without drops.
                level.destroyBlock(masterPos, false);
            }
        }
        // The part's own break handling still runs after the master has been dealt with.
        return super.playerWillDestroy(level, pos, state, player);
    }

    @Override
    public void affectNeighborsAfterRemoval(BlockState state, ServerLevel level, BlockPos pos, boolean movedByPiston) {
        // In creative, playerWillDestroy has already removed the master without drops, so
        // hasMaster is false here and no second, dropping break happens. In survival the master is
        // still present and is broken with drops.
        if (hasMaster(level, pos, state)) {
            // Removing any part breaks the master as well
            level.destroyBlock(getMaster(state, pos), true);
        }
    }

    @Override
    public ItemStack getCloneItemStack(LevelReader level, BlockPos pos, BlockState state, boolean includeData, Player player) {
        // Picking a part yields the forge item, since a part has no item of its own.
        return AllBlocks.ADVANCED_FORGE.asStack();
    }

    @Override
    public BlockPos getInformationSource(Level level, BlockPos pos, BlockState state) {
        // An orphaned part falls back to its own position.
        return hasMaster(level, pos, state) ? getMaster(state, pos) : pos;
    }

    @Override
    public PushReaction getPistonPushReaction(BlockState state) {
        // Pistons cannot move a part; a moved part would point its cell and facing at the wrong
        // master position.
        return PushReaction.IMMOVEABLE;
    }

    @Override
    protected boolean isPathfindable(BlockState state, PathComputationType computation) {
        return false;
    }

    @Override
    public boolean addLandingEffects(BlockState state1, ServerLevel level, BlockPos pos, BlockState state2,
        LivingEntity entity, int numberOfParticles) {
        // Returning true marks the landing effect as handled, so no default landing particles
        // appear on parts.
        return true;
    }

    @Override
    public Class<AdvancedForgePartBlockEntity> getBlockEntityClass() {
        return AdvancedForgePartBlockEntity.class;
    }

    @Override
    public BlockEntityType<? extends AdvancedForgePartBlockEntity> getBlockEntityType() {
        return AllBlockEntityTypes.ADVANCED_FORGE_PART.get();
    }

    /**
     * Client-side hooks that keep break and hit visuals on the master rather than the invisible
     * part.
     */
    public static class RenderProperties implements IClientBlockExtensions, MultiPosDestructionHandler {

        @Override
        public boolean addDestroyEffects(BlockState state, Level level, BlockPos pos, ParticleEngine manager) {
            return true;  // Suppress the default break particles
        }

        @Override
        public boolean addHitEffects(BlockState state, Level level, BlockPos pos, Direction direction, ParticleEngine manager) {
            // Show the hit particles at the master instead of this part.
            if (hasMaster(level, pos, state) && level instanceof ClientLevel cl) {
                cl.addBreakingBlockEffects(getMaster(state, pos), direction, false);
            }
            // The result is true even without a master, so the default hit particles never show
            // for a part.
            return true;
        }

        @Override
        @Nullable
        public Set<BlockPos> getExtraPositions(ClientLevel level, BlockPos pos,
                                                BlockState state, int progress) {
            // Register the master position so the break overlay also paints there.
            if (hasMaster(level, pos, state)) {
                Set<BlockPos> set = new HashSet<>();
                set.add(getMaster(state, pos));
                return set;
            }
            // Null when orphaned, so no extra overlay positions are added.
            return null;
        }
    }
}
