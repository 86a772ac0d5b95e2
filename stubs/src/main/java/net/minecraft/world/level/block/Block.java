// Stand-in for Minecraft's Block: a block type, its states, item and drops.
package net.minecraft.world.level.block;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.mojang.serialization.JsonOps;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.BlockItemStateProperties;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class Block extends BlockBehaviour implements ItemLike {
	public static final int UPDATE_NEIGHBORS = 1;
	public static final int UPDATE_CLIENTS = 2;
	public static final int UPDATE_MOVE_BY_PISTON = 64;
	public static final int UPDATE_SKIP_BLOCK_ENTITY_SIDEEFFECTS = 256;
	public static final int UPDATE_SKIP_ON_PLACE = 512;
	public static final int UPDATE_ALL = 3;

	protected final StateDefinition<Block, BlockState> stateDefinition;
	private BlockState defaultBlockState;

	public Block(Properties properties) {
		super(properties);
		StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
		createBlockStateDefinition(builder);
		stateDefinition = builder.create(BlockState::new);
		registerDefaultState(stateDefinition.any());
	}

	public static VoxelShape box(double x1, double y1, double z1, double x2, double y2, double z2) {
		return Shapes.box(x1 / 16, y1 / 16, z1 / 16, x2 / 16, y2 / 16, z2 / 16);
	}

	public static BlockState updateFromNeighbourShapes(BlockState state, LevelAccessor level, BlockPos pos) {
		BlockState out = state;
		for (Direction d : Direction.values()) {
			BlockPos n = pos.relative(d);
			out = out.updateShape(level, level, pos, d, n, level.getBlockState(n), level.getRandom());
		}
		return out;
	}

	/**
	 * Unlike Minecraft, which runs the loot table through its loot engine with tool, breaker and
	 * explosion context, this reads the raw table JSON: an entry is kept only if every condition's
	 * properties match the state, each of an integer count of rolls picks one kept entry uniformly
	 * with weights ignored and drops a single item of its name, and a function only copies its
	 * listed state properties into the stack's BLOCK_STATE.
	 */
	public static List<ItemStack> getDrops(BlockState state, ServerLevel level, BlockPos pos, BlockEntity blockEntity) {
		List<ItemStack> drops = new ArrayList<>();
		Identifier id = BuiltInRegistries.BLOCK.getKey(state.getBlock());
		JsonElement table = level.getServer().getLootTable(id.withPath("blocks/" + id.getPath()));
		if (table != null)
			for (JsonElement pool : table.getAsJsonObject().getAsJsonArray("pools")) {
				List<JsonObject> entries = new ArrayList<>();
				for (JsonElement entry : pool.getAsJsonObject().getAsJsonArray("entries"))
					if (list(entry, "conditions").asList().stream().allMatch(c -> properties(c).apply(state) == state))
						entries.add(entry.getAsJsonObject());
				for (int roll = 0; roll < pool.getAsJsonObject().get("rolls").getAsInt() && !entries.isEmpty(); roll++) {
					JsonObject entry = entries.get(level.getRandom().nextInt(entries.size()));
					ItemStack stack = new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse(entry.get("name").getAsString())));
					for (JsonElement function : list(entry, "functions"))
						for (Property<?> property : state.getProperties())
							if (function.getAsJsonObject().getAsJsonArray("properties").contains(new JsonPrimitive(property.getName())))
								stack.set(DataComponents.BLOCK_STATE, stack.getOrDefault(DataComponents.BLOCK_STATE, BlockItemStateProperties.EMPTY).with(property, state));
					drops.add(stack);
				}
			}
		return drops;
	}

	private static JsonArray list(JsonElement object, String key) {
		JsonArray list = object.getAsJsonObject().getAsJsonArray(key);
		return list == null ? new JsonArray() : list;
	}

	private static BlockItemStateProperties properties(JsonElement condition) {
		return BlockItemStateProperties.CODEC.parse(JsonOps.INSTANCE, condition.getAsJsonObject().get("properties")).getOrThrow();
	}

	/**
	 * The breaker and tool are ignored here, whereas Minecraft passes them into the loot context.
	 */
	public static List<ItemStack> getDrops(BlockState state, ServerLevel level, BlockPos pos, BlockEntity blockEntity, Entity breaker, ItemStack tool) {
		return getDrops(state, level, pos, blockEntity);
	}

	public static void dropResources(BlockState state, Level level, BlockPos pos, BlockEntity blockEntity) {
		if (level instanceof ServerLevel server)
			getDrops(state, server, pos, blockEntity).forEach(stack -> popResource(level, pos, stack));
	}

	/**
	 * Spawns at the exact block centre with no random offset or drop gamerule check, unlike
	 * Minecraft.
	 */
	public static void popResource(Level level, BlockPos pos, ItemStack stack) {
		if (!level.isClientSide() && !stack.isEmpty())
			level.addFreshEntity(new ItemEntity(level, pos.getX() + .5, pos.getY() + .5, pos.getZ() + .5, stack));
	}

	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) { }

	protected final void registerDefaultState(BlockState state) {
		defaultBlockState = state;
	}

	public final BlockState defaultBlockState() { return defaultBlockState; }
	public boolean isAir() { return false; }
	public Holder.Reference<Block> builtInRegistryHolder() { return BuiltInRegistries.BLOCK.wrapAsHolder(this); }
	@Override public Item asItem() { return Item.BY_BLOCK.getOrDefault(this, Items.AIR); }

	public String getDescriptionId() {
		var id = BuiltInRegistries.BLOCK.getKey(this);
		return "block." + id.getNamespace() + "." + id.getPath().replace('/', '.');
	}

	public MutableComponent getName() { return Component.translatable(getDescriptionId()); }
	public BlockState getStateForPlacement(BlockPlaceContext context) { return defaultBlockState(); }
	public void setPlacedBy(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) { }
	public BlockState playerWillDestroy(Level level, BlockPos pos, BlockState state, Player player) { return state; }

	/**
	 * Minecraft also awards the mined statistic and food exhaustion here.
	 */
	public void playerDestroy(Level level, Player player, BlockPos pos, BlockState state, BlockEntity blockEntity, ItemStack tool) {
		dropResources(state, level, pos, blockEntity);
	}

	public SoundType getSoundType(BlockState state, LevelReader level, BlockPos pos, Entity entity) { return properties.soundType; }
	public PushReaction getPistonPushReaction(BlockState state) { return properties.pushReaction; }

	public ItemStack getCloneItemStack(LevelReader level, BlockPos pos, BlockState state, boolean includeData, Player player) {
		return new ItemStack(this);
	}

	public boolean addLandingEffects(BlockState state1, ServerLevel level, BlockPos pos, BlockState state2, LivingEntity entity, int numberOfParticles) {
		return false;
	}

	@Override public String toString() { return "Block{" + BuiltInRegistries.BLOCK.getKey(this) + "}"; }
}
