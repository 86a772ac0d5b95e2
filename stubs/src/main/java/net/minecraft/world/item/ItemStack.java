// Stand-in for Minecraft's ItemStack: an item, a count and the components changed from the item's defaults.
package net.minecraft.world.item;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public final class ItemStack {
	public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0, new LinkedHashMap<>());
	public static final Codec<Map<DataComponentType<?>, Optional<?>>> PATCH_CODEC = new Codec<>() {
		public <T> DataResult<T> encodeStart(DynamicOps<T> ops, Map<DataComponentType<?>, Optional<?>> patch) {
			Map<String, T> out = new LinkedHashMap<>();
			for (var e : patch.entrySet()) {
				String id = BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(e.getKey()).toString();
				if (e.getValue().isEmpty())
					out.put("!" + id, ops.createMap(Map.of()));
				else
					out.put(id, encodeValue(ops, e.getKey(), e.getValue().get()).getOrThrow());
			}
			return DataResult.success(ops.createMap(out));
		}

		public <T> DataResult<Map<DataComponentType<?>, Optional<?>>> parse(DynamicOps<T> ops, T input) {
			return ops.getMap(input).flatMap(map -> {
				Map<DataComponentType<?>, Optional<?>> patch = new LinkedHashMap<>();
				for (var e : map.entrySet()) {
					boolean removed = e.getKey().startsWith("!");
					DataComponentType<?> type = BuiltInRegistries.DATA_COMPONENT_TYPE.getValue(Identifier.parse(e.getKey().substring(removed ? 1 : 0)));
					if (type == null)
						return DataResult.error(() -> "Unknown component " + e.getKey());
					patch.put(type, removed ? Optional.empty() : Optional.of(type.codec().parse(ops, e.getValue()).getOrThrow()));
				}
				return DataResult.success(patch);
			});
		}
	};
	public static final Codec<ItemStack> CODEC = RecordCodecBuilder.create(i -> i.group(
		BuiltInRegistries.ITEM.byNameCodec().fieldOf("id").forGetter(ItemStack::getItem),
		Codec.intRange(1, 99).optionalFieldOf("count", 1).forGetter(ItemStack::getCount),
		PATCH_CODEC.optionalFieldOf("components", Map.of()).forGetter(s -> s.patch)).apply(i, ItemStack::new));
	public static final Codec<ItemStack> OPTIONAL_CODEC = new Codec<>() {
		public <T> DataResult<T> encodeStart(DynamicOps<T> ops, ItemStack stack) {
			return stack.isEmpty() ? DataResult.success(ops.createMap(Map.of())) : CODEC.encodeStart(ops, stack);
		}

		public <T> DataResult<ItemStack> parse(DynamicOps<T> ops, T input) {
			return ops.getMap(input).flatMap(m -> m.isEmpty() ? DataResult.success(EMPTY) : CODEC.parse(ops, input));
		}
	};
	public static final StreamCodec<RegistryFriendlyByteBuf, ItemStack> OPTIONAL_STREAM_CODEC = ByteBufCodecs.fromCodecWithRegistries(OPTIONAL_CODEC);
	public static final StreamCodec<RegistryFriendlyByteBuf, ItemStack> STREAM_CODEC = ByteBufCodecs.fromCodecWithRegistries(CODEC);

	private final Item item;
	private int count;
	private final Map<DataComponentType<?>, Optional<?>> patch;

	public ItemStack(ItemLike item) { this(item, 1); }
	public ItemStack(ItemLike item, int count) { this(item.asItem(), count, new LinkedHashMap<>()); }

	private ItemStack(Item item, int count, Map<DataComponentType<?>, Optional<?>> patch) {
		this.item = item;
		this.count = count;
		this.patch = new LinkedHashMap<>(patch);
	}

	private static <T, V> DataResult<T> encodeValue(DynamicOps<T> ops, DataComponentType<V> type, Object value) {
		@SuppressWarnings("unchecked") V v = (V) value;
		return type.codec().encodeStart(ops, v);
	}

	public boolean isEmpty() { return this == EMPTY || item == Items.AIR || count <= 0; }
	public Item getItem() { return isEmpty() ? Items.AIR : item; }
	public int getCount() { return isEmpty() ? 0 : count; }
	public void setCount(int count) { this.count = count; }
	public void grow(int n) { setCount(count + n); }
	public void shrink(int n) { grow(-n); }

	public void consume(int n, LivingEntity entity) {
		if (!(entity instanceof Player player) || !player.getAbilities().instabuild)
			shrink(n);
	}

	public ItemStack split(int n) {
		int taken = Math.min(n, getCount());
		ItemStack out = copyWithCount(taken);
		shrink(taken);
		return out;
	}

	public ItemStack copy() { return isEmpty() ? EMPTY : new ItemStack(item, count, patch); }

	public ItemStack copyWithCount(int n) {
		if (isEmpty())
			return EMPTY;
		ItemStack out = copy();
		out.setCount(n);
		return out;
	}

	public boolean is(Item other) { return getItem() == other; }
	public boolean is(TagKey<Item> tag) { return getItem().builtInRegistryHolder().is(tag); }

	@SuppressWarnings("unchecked")
	public <T> T get(DataComponentType<? extends T> type) {
		Optional<?> changed = patch.get(type);
		if (changed != null)
			return (T) changed.orElse(null);
		return (T) getItem().components().get(type);
	}

	public <T> T getOrDefault(DataComponentType<? extends T> type, T fallback) {
		T value = get(type);
		return value != null ? value : fallback;
	}

	public boolean has(DataComponentType<?> type) { return get(type) != null; }

	public <T> T set(DataComponentType<T> type, T value) {
		T old = get(type);
		if (Objects.equals(getItem().components().get(type), value))
			patch.remove(type);
		else
			patch.put(type, Optional.ofNullable(value));
		return old;
	}

	public <T> T remove(DataComponentType<? extends T> type) {
		T old = get(type);
		if (getItem().components().containsKey(type))
			patch.put(type, Optional.empty());
		else
			patch.remove(type);
		return old;
	}

	public void applyComponents(Map<DataComponentType<?>, Optional<?>> changes) { patch.putAll(changes); }
	public Map<DataComponentType<?>, Optional<?>> getComponentsPatch() { return patch; }
	public int getMaxStackSize() { return getOrDefault(net.minecraft.core.component.DataComponents.MAX_STACK_SIZE, 64); }
	public boolean isStackable() { return getMaxStackSize() > 1; }
	/**
	 * This is always 0 in this stub, while Minecraft reads the stack's max_damage component.
	 */
	public int getMaxDamage() { return 0; }
	/**
	 * This is always false in this stub, while Minecraft checks the tool component against the
	 * block.
	 */
	public boolean isCorrectToolForDrops(BlockState state) { return false; }
	/**
	 * This does nothing in this stub, while Minecraft adds the enchantment at the given level to
	 * the stack.
	 */
	public void enchant(Holder<Enchantment> enchantment, int level) { }
	/**
	 * This does nothing in this stub, while Minecraft stores the value as the stack's pop
	 * animation time.
	 */
	public void setPopTime(int time) { }
	public Component getHoverName() { return getItem().getName(this); }
	public InteractionResult useOn(UseOnContext context) { return getItem().useOn(context); }
	public InteractionResult use(Level level, Player player, InteractionHand hand) { return getItem().use(level, player, hand); }
	public ItemStack finishUsingItem(Level level, LivingEntity entity) { return getItem().finishUsingItem(this, level, entity); }
	public int getUseDuration(LivingEntity entity) { return getItem().getUseDuration(this, entity); }

	public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
		return a.getItem() == b.getItem() && (a.isEmpty() && b.isEmpty() || a.patch.equals(b.patch));
	}

	@Override public String toString() { return getCount() + " " + getItem(); }
}
