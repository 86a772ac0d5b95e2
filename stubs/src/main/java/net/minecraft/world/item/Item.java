// Stand-in for Minecraft's Item: an item type, its default components and its uses.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

public class Item implements ItemLike {
	public static final Map<Block, Item> BY_BLOCK = new HashMap<>();
	private final Map<DataComponentType<?>, Object> components;
	private final String descriptionPrefix;

	public Item(Properties properties) {
		components = Map.copyOf(properties.components);
		descriptionPrefix = properties.descriptionPrefix;
	}

	public Map<DataComponentType<?>, Object> components() { return components; }
	public Holder.Reference<Item> builtInRegistryHolder() { return BuiltInRegistries.ITEM.wrapAsHolder(this); }
	@Override public Item asItem() { return this; }

	public String getDescriptionId() {
		var id = BuiltInRegistries.ITEM.getKey(this);
		return descriptionPrefix + "." + id.getNamespace() + "." + id.getPath().replace('/', '.');
	}

	public Component getName(ItemStack stack) { return Component.translatable(getDescriptionId()); }

	/**
	 * Starts use for any food stack; Minecraft goes by the consumable component instead.
	 */
	public InteractionResult use(Level level, Player player, InteractionHand hand) {
		ItemStack stack = player.getItemInHand(hand);
		if (stack.has(DataComponents.FOOD)) {
			player.startUsingItem(hand);
			return InteractionResult.CONSUME;
		}
		return InteractionResult.PASS;
	}

	public InteractionResult useOn(UseOnContext context) { return InteractionResult.PASS; }

	public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
		FoodProperties food = stack.get(DataComponents.FOOD);
		if (food != null) {
			if (entity instanceof Player player)
				player.getFoodData().eat(food);
			stack.consume(1, entity);
		}
		return stack;
	}

	/**
	 * Fixed 32 ticks per food stack; Minecraft reads the consumable component.
	 */
	public int getUseDuration(ItemStack stack, LivingEntity entity) { return stack.has(DataComponents.FOOD) ? 32 : 0; }
	@Override public String toString() { return BuiltInRegistries.ITEM.getKey(this).toString(); }

	public static class Properties {
		/**
		 * Starts empty; Minecraft adds common defaults such as a stack size of 64.
		 */
		final Map<DataComponentType<?>, Object> components = new LinkedHashMap<>();
		String descriptionPrefix = "item";

		public <T> Properties component(DataComponentType<T> type, T value) {
			components.put(type, value);
			return this;
		}

		public Properties stacksTo(int size) { return component(DataComponents.MAX_STACK_SIZE, size); }
		public Properties food(FoodProperties food) { return component(DataComponents.FOOD, food); }

		public Properties useBlockDescriptionPrefix() {
			descriptionPrefix = "block";
			return this;
		}
	}
}
