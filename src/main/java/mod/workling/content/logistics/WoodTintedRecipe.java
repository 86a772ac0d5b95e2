package mod.workling.content.logistics;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import mod.workling.content.equipment.andesiteGolem.AndesiteFenceBlock;

import net.minecraft.core.component.DataComponents;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackTemplate;
import net.minecraft.world.item.component.BlockItemStateProperties;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.ShapedRecipe;
import net.minecraft.world.item.crafting.ShapedRecipePattern;
import net.minecraft.world.level.Level;

/**
 * A shaped crafting recipe that only matches when all planks in the grid share one wood type, and
 * carries that wood tint onto the output.
 *
 * <p>The wood is read off the planks in the {@linkplain #woodOf(CraftingInput) input}. If there's no
 * plank, it is read off the first tinted stack. The result is stamped via {@link WoodTint}.
 */
public class WoodTintedRecipe extends ShapedRecipe {

	/**
	 * Codec fields follow the constructor's argument order; keep the two in step.
	 */
	public static final MapCodec<WoodTintedRecipe> MAP_CODEC = RecordCodecBuilder.mapCodec(i -> i
		.group(
			Recipe.CommonInfo.MAP_CODEC.forGetter(o -> o.info),
			CraftingRecipe.CraftingBookInfo.MAP_CODEC.forGetter(o -> o.book),
			ShapedRecipePattern.MAP_CODEC.forGetter(o -> o.pattern),
			ItemStackTemplate.CODEC.fieldOf("result").forGetter(o -> o.template)
		).apply(i, WoodTintedRecipe::new)
	);

	public static final StreamCodec<RegistryFriendlyByteBuf, WoodTintedRecipe> STREAM_CODEC = StreamCodec.composite(
		Recipe.CommonInfo.STREAM_CODEC, o -> o.info,
		CraftingRecipe.CraftingBookInfo.STREAM_CODEC, o -> o.book,
		ShapedRecipePattern.STREAM_CODEC, o -> o.pattern,
		ItemStackTemplate.STREAM_CODEC, o -> o.template,
		WoodTintedRecipe::new
	);

	public static final RecipeSerializer<WoodTintedRecipe> SERIALIZER = new RecipeSerializer<>(MAP_CODEC, STREAM_CODEC);

	private final Recipe.CommonInfo info;
	private final CraftingRecipe.CraftingBookInfo book;
	private final ItemStackTemplate template;

	public WoodTintedRecipe(
		Recipe.CommonInfo info,
		CraftingRecipe.CraftingBookInfo book,
		ShapedRecipePattern pattern,
		ItemStackTemplate result
	) {
		super(info, book, pattern, result);
		this.info = info;
		this.book = book;
		this.template = result;
	}

	@Override
	public boolean matches(CraftingInput input, Level level) {
		// The shape is checked first; the wood check only runs on grids that already fit the
		// pattern.
		return super.matches(input, level) && sameWood(input);
	}

	@Override
	public ItemStack assemble(CraftingInput input) {
		// Stamped after the base result is built, so an OAK result carries no block-state
		// component.
		return WoodTint.withWood(super.assemble(input), woodOf(input));
	}

	/** True when every filled, planks-tagged slot carries the same {@link AndesiteFenceBlock.Wood}. */
	public static boolean sameWood(CraftingInput input) {
		AndesiteFenceBlock.Wood first = null;
		for (ItemStack stack : input.items()) {
			// Slots that are not planks are ignored here, so a grid with no planks always matches.
			if (stack.isEmpty() || !stack.is(ItemTags.PLANKS))
				continue;
			AndesiteFenceBlock.Wood wood = AndesiteFenceBlock.Wood.of(stack);
			if (first == null)
				first = wood;
			else if (first != wood)
				return false;
		}
		// Reached for empty grids, plank-free grids and grids whose planks all agree.
		return true;
	}

	/** The wood tinting the crafted output: the first planks-slot wood, else the first tinted stack, else {@link AndesiteFenceBlock.Wood#OAK}. */
	public static AndesiteFenceBlock.Wood woodOf(CraftingInput input) {
		// Planks decide first; after a successful matches() they all agree, so the first one
		// stands for all.
		for (ItemStack stack : input.items()) {
			if (!stack.isEmpty() && stack.is(ItemTags.PLANKS))
				return AndesiteFenceBlock.Wood.of(stack);
		}
		// Fallback for grids with no planks: the first stack whose block-state component holds
		// WOOD.
		for (ItemStack stack : input.items()) {
			// has() is checked before get(), so the component is never null when WOOD is looked
			// up.
			if (!stack.isEmpty() && stack.has(DataComponents.BLOCK_STATE)
					&& stack.get(DataComponents.BLOCK_STATE).get(WoodTint.WOOD) != null)
				return WoodTint.of(stack);
		}
		return AndesiteFenceBlock.Wood.OAK;
	}

	@Override
	public RecipeSerializer<ShapedRecipe> getSerializer() {
		// Cast through a wildcard because the inherited signature is fixed to ShapedRecipe; the
		// same SERIALIZER instance is returned.
		return (RecipeSerializer<ShapedRecipe>) (RecipeSerializer<?>) SERIALIZER;
	}
}
