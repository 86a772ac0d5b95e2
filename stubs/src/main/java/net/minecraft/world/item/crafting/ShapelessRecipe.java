// Stand-in for Minecraft's ShapelessRecipe: a crafting recipe of ingredients in any place.
package net.minecraft.world.item.crafting;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackTemplate;
import net.minecraft.world.level.Level;

public class ShapelessRecipe implements CraftingRecipe {
	public static final MapCodec<ShapelessRecipe> MAP_CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
		CommonInfo.MAP_CODEC.forGetter(o -> o.info),
		CraftingBookInfo.MAP_CODEC.forGetter(o -> o.book),
		ItemStackTemplate.CODEC.fieldOf("result").forGetter(o -> o.result),
		Ingredient.CODEC.listOf(1, 9).fieldOf("ingredients").forGetter(o -> o.ingredients)).apply(i, ShapelessRecipe::new));
	public static final StreamCodec<RegistryFriendlyByteBuf, ShapelessRecipe> STREAM_CODEC = StreamCodec.composite(
		CommonInfo.STREAM_CODEC, o -> o.info, CraftingBookInfo.STREAM_CODEC, o -> o.book, ItemStackTemplate.STREAM_CODEC, o -> o.result,
		Ingredient.CONTENTS_STREAM_CODEC.apply(ByteBufCodecs.list()), o -> o.ingredients, ShapelessRecipe::new);
	public static final RecipeSerializer<ShapelessRecipe> SERIALIZER = new RecipeSerializer<>(MAP_CODEC, STREAM_CODEC);

	private final CommonInfo info;
	private final CraftingBookInfo book;
	private final ItemStackTemplate result;
	private final List<Ingredient> ingredients;

	public ShapelessRecipe(CommonInfo info, CraftingBookInfo book, ItemStackTemplate result, List<Ingredient> ingredients) {
		this.info = info;
		this.book = book;
		this.result = result;
		this.ingredients = ingredients;
	}

	@Override public boolean matches(CraftingInput input, Level level) {
		List<ItemStack> stacks = new ArrayList<>(input.items().stream().filter(s -> !s.isEmpty()).toList());
		return stacks.size() == ingredients.size() && assign(stacks, 0);
	}

	private boolean assign(List<ItemStack> stacks, int next) {
		if (next == ingredients.size())
			return true;
		for (int i = 0; i < stacks.size(); i++) {
			ItemStack stack = stacks.get(i);
			if (stack != null && ingredients.get(next).test(stack)) {
				stacks.set(i, null);
				if (assign(stacks, next + 1))
					return true;
				stacks.set(i, stack);
			}
		}
		return false;
	}

	@Override public ItemStack assemble(CraftingInput input) { return result.create(); }
	@Override public RecipeSerializer<ShapelessRecipe> getSerializer() { return SERIALIZER; }
}
