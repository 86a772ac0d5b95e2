// Stand-in for Minecraft's Ingredient: the items, or the item tag, a recipe slot accepts.
package net.minecraft.world.item.crafting;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.ItemStack;

public final class Ingredient implements Predicate<ItemStack> {
	private static final Codec<List<String>> NAMES = new Codec<>() {
		public <T> DataResult<T> encodeStart(DynamicOps<T> ops, List<String> names) {
			return DataResult.success(names.size() == 1 ? ops.createString(names.get(0)) : ops.createList(names.stream().map(ops::createString)));
		}

		public <T> DataResult<List<String>> parse(DynamicOps<T> ops, T input) {
			DataResult<String> single = ops.getStringValue(input);
			if (single.isSuccess())
				return single.map(List::of);
			return Codec.STRING.listOf().parse(ops, input);
		}
	};
	/**
	 * Names stay unchecked text here, so an unknown id or an empty list parses; the game resolves
	 * them against the item registry and rejects an empty ingredient.
	 */
	public static final Codec<Ingredient> CODEC = NAMES.xmap(Ingredient::new, i -> i.names);
	public static final StreamCodec<RegistryFriendlyByteBuf, Ingredient> CONTENTS_STREAM_CODEC = ByteBufCodecs.fromCodecWithRegistries(CODEC);
	private final List<String> names;

	private Ingredient(List<String> names) { this.names = List.copyOf(names); }

	@Override public boolean test(ItemStack stack) {
		if (stack.isEmpty())
			return false;
		for (String name : names) {
			if (name.startsWith("#") ? stack.is(TagKey.create(Registries.ITEM, Identifier.parse(name.substring(1)))) : BuiltInRegistries.ITEM.getKey(stack.getItem()).equals(Identifier.parse(name)))
				return true;
		}
		return false;
	}
}
