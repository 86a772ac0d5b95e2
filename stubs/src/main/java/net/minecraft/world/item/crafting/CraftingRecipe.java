// Stand-in for Minecraft's CraftingRecipe: a recipe of the crafting grid.
package net.minecraft.world.item.crafting;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

public interface CraftingRecipe extends Recipe<CraftingInput> {
	@Override default RecipeType<CraftingRecipe> getType() { return RecipeType.CRAFTING; }

	/**
	 * Category is any string here; the game reads it as one of a fixed set of book categories.
	 */
	record CraftingBookInfo(String category, String group) {
		public static final MapCodec<CraftingBookInfo> MAP_CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
			Codec.STRING.optionalFieldOf("category", "misc").forGetter(CraftingBookInfo::category),
			Codec.STRING.optionalFieldOf("group", "").forGetter(CraftingBookInfo::group)).apply(i, CraftingBookInfo::new));
		public static final StreamCodec<RegistryFriendlyByteBuf, CraftingBookInfo> STREAM_CODEC = StreamCodec.composite(
			ByteBufCodecs.STRING_UTF8, CraftingBookInfo::category, ByteBufCodecs.STRING_UTF8, CraftingBookInfo::group, CraftingBookInfo::new);
	}
}
