// Stand-in for Minecraft's Level: block states, block entities, entities and ticks kept in maps.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Set;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.crafting.RecipeAccess;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.neoforged.neoforge.capabilities.BlockCapability;
import net.neoforged.neoforge.capabilities.ICapabilityInvalidationListener;

public abstract class Level implements LevelAccessor {
	public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, Identifier.withDefaultNamespace("overworld"));
	public static final ResourceKey<Level> NETHER = ResourceKey.create(Registries.DIMENSION, Identifier.withDefaultNamespace("the_nether"));
	public static final ResourceKey<Level> END = ResourceKey.create(Registries.DIMENSION, Identifier.withDefaultNamespace("the_end"));
	/**
	 * Every dimension gets this one build range here; the game takes it from the dimension type.
	 */
	public static final int MIN_Y = -64;
	public static final int MAX_Y = 319;

	private final boolean clientSide;
	private final ResourceKey<Level> dimension;
	private final RegistryAccess registryAccess;
	/**
	 * Fixed seed, so runs repeat their draws; the game's level random is not fixed.
	 */
	protected final RandomSource random = RandomSource.create(0);
	private final Map<BlockPos, BlockState> blocks = new HashMap<>();
	private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
	private final Map<ChunkPos, ChunkAccess> chunks = new HashMap<>();
	private final Map<BlockPos, List<ICapabilityInvalidationListener>> capabilityListeners = new HashMap<>();
	protected final List<Entity> entities = new ArrayList<>();
	private final PriorityQueue<ScheduledTick> ticks = new PriorityQueue<>();
	private final Set<List<Object>> scheduled = new HashSet<>();
	private long tickOrder;
	protected long gameTime;

	protected Level(boolean clientSide, ResourceKey<Level> dimension, RegistryAccess registryAccess) {
		this.clientSide = clientSide;
		this.dimension = dimension;
		this.registryAccess = registryAccess;
	}

	@Override public boolean isClientSide() { return clientSide; }
	public ResourceKey<Level> dimension() { return dimension; }
	public RegistryAccess registryAccess() { return registryAccess; }

	public abstract RecipeAccess recipeAccess();

	@Override public RandomSource getRandom() { return random; }
	public boolean isInsideBuildHeight(int y) { return y >= MIN_Y && y <= MAX_Y; }
	/**
	 * Loaded means inside the build range here, not that the game has the chunk loaded.
	 */
	public boolean isLoaded(BlockPos pos) { return isInsideBuildHeight(pos.getY()); }
	/**
	 * Unset positions are plain air everywhere; the game gives void air outside the build range.
	 */
	@Override public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }
	@Override public ChunkAccess getChunk(BlockPos pos) { return chunks.computeIfAbsent(ChunkPos.containing(pos), ChunkAccess::new); }

	/**
	 * The heightmap type is ignored and the column is scanned from the top, instead of reading a
	 * stored heightmap as the game does.
	 */
	public int getHeight(Heightmap.Types type, int x, int z) {
		for (int y = MAX_Y; y >= MIN_Y; y--)
			if (!getBlockState(new BlockPos(x, y, z)).isAir())
				return y + 1;
		return MIN_Y;
	}

	public boolean setBlockAndUpdate(BlockPos pos, BlockState state) { return setBlock(pos, state, Block.UPDATE_ALL); }

	@Override public boolean setBlock(BlockPos pos, BlockState state, int flags) {
		if (!isInsideBuildHeight(pos.getY()))
			return false;
		pos = pos.immutable();
		BlockState old = getBlockState(pos);
		if (old == state)
			return false;
		boolean moved = (flags & Block.UPDATE_MOVE_BY_PISTON) != 0;
		boolean blockChanged = old.getBlock() != state.getBlock();
		BlockEntity oldBe = blockEntities.get(pos);
		if (blockChanged && oldBe != null && !clientSide && (flags & Block.UPDATE_SKIP_BLOCK_ENTITY_SIDEEFFECTS) == 0)
			oldBe.preRemoveSideEffects(pos, old);
		if (state.isAir())
			blocks.remove(pos);
		else
			blocks.put(pos, state);
		if (oldBe != null && (blockChanged || !state.hasBlockEntity()))
			removeBlockEntity(pos);
		if (blockChanged && !clientSide)
			old.affectNeighborsAfterRemoval((ServerLevel) this, pos, moved);
		if (getBlockState(pos) != state)
			return true;
		BlockEntity be = blockEntities.get(pos);
		if (be != null)
			be.setBlockState(state);
		if ((flags & Block.UPDATE_SKIP_ON_PLACE) == 0 && !clientSide)
			state.onPlace(this, pos, old, moved);
		if (state.hasBlockEntity() && blockEntities.get(pos) == null) {
			BlockEntity created = ((EntityBlock) state.getBlock()).newBlockEntity(pos, state);
			if (created != null)
				setBlockEntity(created);
		}
		if ((flags & Block.UPDATE_NEIGHBORS) != 0) {
			if (!clientSide)
				for (Direction d : Direction.values())
					getBlockState(pos.relative(d)).handleNeighborChanged(this, pos.relative(d), old.getBlock(), moved);
			// Shapes update only with UPDATE_NEIGHBORS and with no depth limit; the game updates
			// them unless UPDATE_KNOWN_SHAPE is set and caps the recursion.
			updateNeighbourShapes(pos, state, flags);
		}
		return true;
	}

	private void updateNeighbourShapes(BlockPos pos, BlockState state, int flags) {
		for (Direction d : Direction.values()) {
			BlockPos n = pos.relative(d);
			BlockState neighbour = getBlockState(n);
			BlockState updated = neighbour.updateShape(this, this, n, d.getOpposite(), pos, state, random);
			if (updated != neighbour)
				setBlock(n, updated, flags & ~Block.UPDATE_NEIGHBORS);
		}
	}

	public boolean removeBlock(BlockPos pos, boolean moved) {
		return setBlock(pos, getFluidState(pos).createLegacyBlock(), Block.UPDATE_ALL | (moved ? Block.UPDATE_MOVE_BY_PISTON : 0));
	}

	public boolean destroyBlock(BlockPos pos, boolean drop) { return destroyBlock(pos, drop, null); }

	/**
	 * The breaker is ignored and no break effect or game event is sent, unlike the game.
	 */
	public boolean destroyBlock(BlockPos pos, boolean drop, Entity breaker) {
		BlockState state = getBlockState(pos);
		if (state.isAir())
			return false;
		if (drop)
			Block.dropResources(state, this, pos, getBlockEntity(pos));
		return setBlock(pos, getFluidState(pos).createLegacyBlock(), Block.UPDATE_ALL);
	}

	public void destroyBlockProgress(int breakerId, BlockPos pos, int progress) { }
	public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) { }
	@Override public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }

	public void setBlockEntity(BlockEntity be) {
		BlockPos pos = be.getBlockPos();
		if (!be.getType().isValid(getBlockState(pos)))
			return;
		be.setLevel(this);
		be.clearRemoved();
		blockEntities.put(pos, be);
	}

	public void removeBlockEntity(BlockPos pos) {
		BlockEntity be = blockEntities.remove(pos);
		if (be != null)
			be.setRemoved();
	}

	public <T, C> T getCapability(BlockCapability<T, C> capability, BlockPos pos, C context) {
		return capability.getCapability(this, pos, getBlockState(pos), getBlockEntity(pos), context);
	}

	public void registerCapabilityListener(BlockPos pos, ICapabilityInvalidationListener listener) {
		capabilityListeners.computeIfAbsent(pos.immutable(), p -> new ArrayList<>()).add(listener);
	}

	public void invalidateCapabilities(BlockPos pos) {
		List<ICapabilityInvalidationListener> listeners = capabilityListeners.get(pos);
		if (listeners != null)
			listeners.removeIf(listener -> !listener.onInvalidate());
	}

	@Override public void scheduleTick(BlockPos pos, Block block, int delay) { schedule(pos, block, delay); }
	@Override public void scheduleTick(BlockPos pos, Fluid fluid, int delay) { schedule(pos, fluid, delay); }

	private void schedule(BlockPos pos, Object type, int delay) {
		if (scheduled.add(List.of(pos.immutable(), type)))
			ticks.add(new ScheduledTick(pos.immutable(), type, gameTime + delay, tickOrder++));
	}

	protected void runScheduledTicks() {
		List<ScheduledTick> due = new ArrayList<>();
		while (!ticks.isEmpty() && ticks.peek().time() <= gameTime)
			due.add(ticks.poll());
		for (ScheduledTick t : due) {
			scheduled.remove(List.of(t.pos(), t.type()));
			BlockState state = getBlockState(t.pos());
			if (t.type() instanceof Block block && state.is(block))
				state.tick((ServerLevel) this, t.pos(), random);
			else if (t.type() instanceof Fluid fluid) {
				FluidState fluidState = state.getFluidState();
				if (fluidState.getType() == fluid)
					fluidState.tick((ServerLevel) this, t.pos(), state);
			}
		}
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	protected void tickBlockEntities() {
		for (BlockEntity be : List.copyOf(blockEntities.values())) {
			if (be.isRemoved())
				continue;
			BlockEntityTicker ticker = be.getBlockState().getTicker(this, be.getType());
			if (ticker != null)
				ticker.tick(this, be.getBlockPos(), be.getBlockState(), be);
		}
	}

	public boolean addFreshEntity(Entity entity) {
		entities.add(entity);
		return true;
	}

	public List<Entity> getAllEntities() { return List.copyOf(entities); }
	public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) { return getEntitiesOfClass(type, box, e -> true); }

	public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
		List<T> out = new ArrayList<>();
		for (Entity e : entities)
			if (type.isInstance(e) && !e.isRemoved() && e.getBoundingBox().intersects(box) && filter.test(type.cast(e)))
				out.add(type.cast(e));
		return out;
	}

	/**
	 * Only block shapes are tested; the game also counts colliding entities and the world border.
	 */
	public boolean noCollision(Entity entity, AABB box) {
		for (BlockPos pos : BlockPos.betweenClosed(BlockPos.containing(box.minX, box.minY, box.minZ), BlockPos.containing(box.maxX, box.maxY, box.maxZ)))
			for (AABB part : getBlockState(pos).getCollisionShape(this, pos, CollisionContext.of(entity)).move(pos).toAabbs())
				if (part.intersects(box))
					return false;
		return true;
	}

	public boolean isUnobstructed(BlockState state, BlockPos pos, CollisionContext context) {
		VoxelShape shape = state.getCollisionShape(this, pos, context).move(pos);
		for (Entity e : entities)
			if (!e.isRemoved() && e.blocksBuilding())
				for (AABB part : shape.toAabbs())
					if (part.intersects(e.getBoundingBox()))
						return false;
		return true;
	}

	public void playSound(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) { }
	public void playSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) { }
	public void gameEvent(GameEvent event, BlockPos pos, GameEvent.Context context) { }
	public void gameEvent(GameEvent event, Vec3 pos, GameEvent.Context context) { }
	public void levelEvent(int type, BlockPos pos, int data) { }
	public void addParticle(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) { }

	private record ScheduledTick(BlockPos pos, Object type, long time, long order) implements Comparable<ScheduledTick> {
		public int compareTo(ScheduledTick o) { return time != o.time ? Long.compare(time, o.time) : Long.compare(order, o.order); }
	}
}
