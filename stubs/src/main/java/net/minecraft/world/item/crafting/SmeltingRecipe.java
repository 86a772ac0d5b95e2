// Stand-in for Minecraft's SmeltingRecipe: a furnace recipe with its cooking time.
package net.minecraft.world.item.crafting;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackTemplate;
import net.minecraft.world.level.Level;

public class SmeltingRecipe implements Recipe<SingleRecipeInput> {
	/**
	 * The group and book category that the game reads for cooking recipes are not read here; such
	 * keys are left unread instead.
	 */
	public static final MapCodec<SmeltingRecipe> MAP_CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
		Ingredient.CODEC.fieldOf("ingredient").forGetter(o -> o.input),
		ItemStackTemplate.CODEC.fieldOf("result").forGetter(o -> o.result),
		Codec.FLOAT.optionalFieldOf("experience", 0f).forGetter(o -> o.experience),
		Codec.INT.optionalFieldOf("cookingtime", 200).forGetter(o -> o.cookingTime)).apply(i, SmeltingRecipe::new));
	public static final StreamCodec<RegistryFriendlyByteBuf, SmeltingRecipe> STREAM_CODEC = StreamCodec.composite(
		Ingredient.CONTENTS_STREAM_CODEC, o -> o.input, ItemStackTemplate.STREAM_CODEC, o -> o.result,
		ByteBufCodecs.FLOAT, o -> o.experience, ByteBufCodecs.VAR_INT, o -> o.cookingTime, SmeltingRecipe::new);
	public static final RecipeSerializer<SmeltingRecipe> SERIALIZER = new RecipeSerializer<>(MAP_CODEC, STREAM_CODEC);

	private final Ingredient input;
	private final ItemStackTemplate result;
	private final float experience;
	private final int cookingTime;

	public SmeltingRecipe(Ingredient input, ItemStackTemplate result, float experience, int cookingTime) {
		this.input = input;
		this.result = result;
		this.experience = experience;
		this.cookingTime = cookingTime;
	}

	public int cookingTime() { return cookingTime; }
	@Override public boolean matches(SingleRecipeInput in, Level level) { return input.test(in.item()); }
	@Override public ItemStack assemble(SingleRecipeInput in) { return result.create(); }
	@Override public RecipeSerializer<SmeltingRecipe> getSerializer() { return SERIALIZER; }
	@Override public RecipeType<SmeltingRecipe> getType() { return RecipeType.SMELTING; }
}
