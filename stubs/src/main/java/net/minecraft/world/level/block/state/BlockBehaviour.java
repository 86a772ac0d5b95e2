// Stand-in for Minecraft's BlockBehaviour: the overridable behaviour of a block and its states.
package net.minecraft.world.level.block.state;

import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapCodec;

import java.util.Map;
import java.util.function.Function;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.level.pathfinder.PathComputationType;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class BlockBehaviour {
	protected final Properties properties;

	protected BlockBehaviour(Properties properties) { this.properties = properties; }

	public static <B extends Block> MapCodec<B> simpleCodec(Function<Properties, B> factory) {
		return new MapCodec<>() {
			public <T> DataResult<B> decode(DynamicOps<T> ops, Map<String, T> input) { return DataResult.success(factory.apply(Properties.of())); }
			public <T> DataResult<Map<String, T>> encode(B input, DynamicOps<T> ops, Map<String, T> out) { return DataResult.success(out); }
		};
	}

	protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) { return Shapes.block(); }

	protected VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
		return properties.hasCollision ? state.getShape(level, pos, context) : Shapes.empty();
	}

	protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
		return InteractionResult.PASS;
	}

	protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hitResult) {
		return InteractionResult.TRY_WITH_EMPTY_HAND;
	}

	protected void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) { }
	protected void neighborChanged(BlockState state, Level level, BlockPos pos, Block neighborBlock, boolean movedByPiston) { }
	protected void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) { }
	protected void affectNeighborsAfterRemoval(BlockState state, ServerLevel level, BlockPos pos, boolean movedByPiston) { }

	protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess ticks, BlockPos pos, Direction direction, BlockPos neighborPos, BlockState neighborState, RandomSource random) {
		return state;
	}

	protected RenderShape getRenderShape(BlockState state) { return RenderShape.MODEL; }
	/**
	 * Ignores the computation type and answers from collision alone; the game checks, per type,
	 * whether the collision shape is a full block or, for water, whether the fluid is water.
	 */
	protected boolean isPathfindable(BlockState state, PathComputationType type) { return !properties.hasCollision; }

	protected boolean canBeReplaced(BlockState state, BlockPlaceContext context) {
		return properties.replaceable && !context.getItemInHand().is(state.getBlock().asItem());
	}

	/**
	 * Uses the no-collision flag where the game tests whether the state is solid.
	 */
	protected boolean canBeReplaced(BlockState state, Fluid fluid) { return properties.replaceable || !properties.hasCollision; }
	protected FluidState getFluidState(BlockState state) { return Fluids.EMPTY.defaultFluidState(); }

	public static class Properties {
		public boolean hasCollision = true;
		public boolean replaceable;
		public SoundType soundType = SoundType.STONE;
		public PushReaction pushReaction = PushReaction.NORMAL;

		public static Properties of() { return new Properties(); }

		public Properties noCollision() {
			hasCollision = false;
			return this;
		}

		/**
		 * Does nothing in this stub; in the game it stops the block from hiding neighbouring
		 * faces.
		 */
		public Properties noOcclusion() { return this; }

		public Properties replaceable() {
			replaceable = true;
			return this;
		}

		/**
		 * Does nothing in this stub; in the game it makes the block drop nothing.
		 */
		public Properties noLootTable() { return this; }

		/**
		 * Ignores the time; the game sets both destroy time and explosion resistance from it.
		 */
		public Properties strength(float time) {
			return this;
		}

		public Properties sound(SoundType sound) {
			soundType = sound;
			return this;
		}

		public Properties pushReaction(PushReaction reaction) {
			pushReaction = reaction;
			return this;
		}

		/**
		 * Does nothing in this stub; in the game it sets the flag that drops need the correct
		 * tool.
		 */
		public Properties requiresCorrectToolForDrops() { return this; }
	}

	public abstract static class BlockStateBase extends StateHolder<Block, BlockState> {
		protected BlockStateBase(Block owner, Map<net.minecraft.world.level.block.state.properties.Property<?>, Comparable<?>> values) {
			super(owner, values);
		}

		protected abstract BlockState asState();

		public Block getBlock() { return owner; }
		public boolean is(Block block) { return owner == block; }
		public boolean is(TagKey<Block> tag) { return owner.builtInRegistryHolder().is(tag); }
		public boolean isAir() { return owner.isAir(); }
		/**
		 * Always false in this stub; the game returns the flag set by the properties method of the
		 * same name.
		 */
		public boolean requiresCorrectToolForDrops() { return false; }
		public boolean hasBlockEntity() { return owner instanceof EntityBlock; }
		public boolean canBeReplaced() { return owner.properties.replaceable; }
		public boolean canBeReplaced(BlockPlaceContext context) { return owner.canBeReplaced(asState(), context); }
		public boolean canBeReplaced(Fluid fluid) { return owner.canBeReplaced(asState(), fluid); }
		public FluidState getFluidState() { return owner.getFluidState(asState()); }
		public VoxelShape getShape(BlockGetter level, BlockPos pos) { return getShape(level, pos, CollisionContext.empty()); }

		public VoxelShape getShape(BlockGetter level, BlockPos pos, CollisionContext context) {
			return owner.getShape(asState(), level, pos, context);
		}

		public VoxelShape getCollisionShape(BlockGetter level, BlockPos pos, CollisionContext context) {
			return owner.getCollisionShape(asState(), level, pos, context);
		}

		public boolean blocksMotion() { return owner.properties.hasCollision && !isAir(); }

		public SoundType getSoundType(LevelReader level, BlockPos pos, Entity entity) {
			return owner.getSoundType(asState(), level, pos, entity);
		}

		public void onPlace(Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
			owner.onPlace(asState(), level, pos, oldState, movedByPiston);
		}

		public void handleNeighborChanged(Level level, BlockPos pos, Block neighborBlock, boolean movedByPiston) {
			owner.neighborChanged(asState(), level, pos, neighborBlock, movedByPiston);
		}

		public void tick(ServerLevel level, BlockPos pos, RandomSource random) { owner.tick(asState(), level, pos, random); }

		public void affectNeighborsAfterRemoval(ServerLevel level, BlockPos pos, boolean movedByPiston) {
			owner.affectNeighborsAfterRemoval(asState(), level, pos, movedByPiston);
		}

		public BlockState updateShape(LevelReader level, ScheduledTickAccess ticks, BlockPos pos, Direction direction, BlockPos neighborPos, BlockState neighborState, RandomSource random) {
			return owner.updateShape(asState(), level, ticks, pos, direction, neighborPos, neighborState, random);
		}

		public InteractionResult useItemOn(ItemStack stack, Level level, Player player, InteractionHand hand, BlockHitResult hit) {
			return owner.useItemOn(stack, asState(), level, hit.getBlockPos(), player, hand, hit);
		}

		public InteractionResult useWithoutItem(Level level, Player player, BlockHitResult hit) {
			return owner.useWithoutItem(asState(), level, hit.getBlockPos(), player, hit);
		}

		@SuppressWarnings("unchecked")
		public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockEntityType<T> type) {
			return owner instanceof EntityBlock entityBlock ? entityBlock.getTicker(level, asState(), type) : null;
		}
	}
}
