// Stand-in for Minecraft's ShapedRecipePattern: a grid of keyed ingredients, matched as drawn or mirrored.
package net.minecraft.world.item.crafting;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.Map;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

public record ShapedRecipePattern(Map<String, Ingredient> key, List<String> pattern) {
	/**
	 * Only a row count of one to three is checked; the game also wants rows of equal width and
	 * every symbol defined in the key, and trims blank outer rows and columns.
	 */
	public static final MapCodec<ShapedRecipePattern> MAP_CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
		Codec.unboundedMap(Codec.STRING, Ingredient.CODEC).fieldOf("key").forGetter(ShapedRecipePattern::key),
		Codec.STRING.listOf(1, 3).fieldOf("pattern").forGetter(ShapedRecipePattern::pattern)).apply(i, ShapedRecipePattern::new));
	public static final StreamCodec<RegistryFriendlyByteBuf, ShapedRecipePattern> STREAM_CODEC = ByteBufCodecs.fromCodecWithRegistries(MAP_CODEC.codec());

	public int width() { return pattern.get(0).length(); }
	public int height() { return pattern.size(); }

	public boolean matches(CraftingInput input) {
		if (input.width() != width() || input.height() != height())
			return false;
		return matches(input, false) || matches(input, true);
	}

	private boolean matches(CraftingInput input, boolean mirrored) {
		for (int y = 0; y < height(); y++)
			for (int x = 0; x < width(); x++) {
				char c = pattern.get(y).charAt(mirrored ? width() - 1 - x : x);
				var stack = input.getItem(x, y);
				if (c == ' ' ? !stack.isEmpty() : !key.get(String.valueOf(c)).test(stack))
					return false;
			}
		return true;
	}
}
