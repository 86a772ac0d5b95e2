// Stand-in for Minecraft's ShapedRecipe: a crafting recipe with a fixed pattern.
package net.minecraft.world.item.crafting;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackTemplate;
import net.minecraft.world.level.Level;

public class ShapedRecipe implements CraftingRecipe {
	public static final MapCodec<ShapedRecipe> MAP_CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
		CommonInfo.MAP_CODEC.forGetter(o -> o.info),
		CraftingBookInfo.MAP_CODEC.forGetter(o -> o.book),
		ShapedRecipePattern.MAP_CODEC.forGetter(o -> o.pattern),
		ItemStackTemplate.CODEC.fieldOf("result").forGetter(o -> o.result)).apply(i, ShapedRecipe::new));
	public static final StreamCodec<RegistryFriendlyByteBuf, ShapedRecipe> STREAM_CODEC = StreamCodec.composite(
		CommonInfo.STREAM_CODEC, o -> o.info, CraftingBookInfo.STREAM_CODEC, o -> o.book,
		ShapedRecipePattern.STREAM_CODEC, o -> o.pattern, ItemStackTemplate.STREAM_CODEC, o -> o.result, ShapedRecipe::new);
	public static final RecipeSerializer<ShapedRecipe> SERIALIZER = new RecipeSerializer<>(MAP_CODEC, STREAM_CODEC);

	private final CommonInfo info;
	private final CraftingBookInfo book;
	public final ShapedRecipePattern pattern;
	private final ItemStackTemplate result;

	public ShapedRecipe(CommonInfo info, CraftingBookInfo book, ShapedRecipePattern pattern, ItemStackTemplate result) {
		this.info = info;
		this.book = book;
		this.pattern = pattern;
		this.result = result;
	}

	@Override public boolean matches(CraftingInput input, Level level) { return pattern.matches(input); }
	@Override public ItemStack assemble(CraftingInput input) { return result.create(); }
	@Override public RecipeSerializer<ShapedRecipe> getSerializer() { return SERIALIZER; }
}
