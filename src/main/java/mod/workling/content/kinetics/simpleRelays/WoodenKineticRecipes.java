/*
 * Crafting recipes for wooden shafts and cogwheels whose output takes its wood from the slabs or
 * planks in the crafting grid. Both recipe types reuse the vanilla shaped and shapeless matching
 * and only change the assembled stack, with the cogwheel also adding a same-wood check to
 * matching. The two static helpers scan the crafting input and are shared by both recipe types.
 * Each type carries its own map codec, stream codec and serializer, built over copies of the
 * constructor arguments that the codec getters read back.
 */
package mod.workling.content.kinetics.simpleRelays;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

import mod.workling.content.equipment.andesiteGolem.AndesiteFenceBlock;
import mod.workling.content.logistics.WoodTint;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackTemplate;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.ShapedRecipe;
import net.minecraft.world.item.crafting.ShapedRecipePattern;
import net.minecraft.world.item.crafting.ShapelessRecipe;
import net.minecraft.world.level.Level;

/**
 * Crafting recipes for the wooden relay set — each shaft and cogwheel carries the wood of the
 * slab / plank used in its craft.
 */
public final class WoodenKineticRecipes {

    private WoodenKineticRecipes() {
    }

    /**
     * Scans the input in item order and returns the wood of the first non-empty stack tagged as a
     * wooden slab or as planks, so slabs count here even though samePlanks ignores them. For
     * example, a spruce slab listed before an oak plank gives spruce.
     */
    static AndesiteFenceBlock.Wood woodOf(CraftingInput input) {
        for (ItemStack stack : input.items()) {
            if (!stack.isEmpty() && (stack.is(ItemTags.WOODEN_SLABS) || stack.is(ItemTags.PLANKS))) {
                return AndesiteFenceBlock.Wood.of(stack);
            }
        }
        // With no slab or plank anywhere in the grid, the wood falls back to oak.
        return AndesiteFenceBlock.Wood.OAK;
    }

    /** True if every plank in the input is the same wood (or there are no planks at all). */
    static boolean samePlanks(CraftingInput input) {
        AndesiteFenceBlock.Wood seen = null;
        for (ItemStack stack : input.items()) {
            // Slabs and other non-plank items are skipped, so they never make the check fail.
            if (stack.isEmpty() || !stack.is(ItemTags.PLANKS)) {
                continue;
            }
            // The first plank found fixes the expected wood, and any later plank of another wood
            // fails at once. For example, oak, oak, spruce returns false on the third plank.
            AndesiteFenceBlock.Wood wood = AndesiteFenceBlock.Wood.of(stack);
            if (seen == null) {
                seen = wood;
            } else if (seen != wood) {
                return false;
            }
        }
        return true;
    }

    /** Shaped shaft recipe — the result takes the wood of the first slab or plank in the grid. */
    public static class Shaft extends ShapedRecipe {

        /**
         * Field order here follows the constructor's parameter order, which the applied Shaft::new
         * depends on.
         */
        public static final MapCodec<Shaft> MAP_CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
                Recipe.CommonInfo.MAP_CODEC.forGetter(o -> o.info),
                CraftingRecipe.CraftingBookInfo.MAP_CODEC.forGetter(o -> o.book),
                ShapedRecipePattern.MAP_CODEC.forGetter(o -> o.pattern),
                ItemStackTemplate.CODEC.fieldOf("result").forGetter(o -> o.template))
                .apply(i, Shaft::new));
        /**
         * StreamCodec.composite hands the decoded values to Shaft::new in the listed order, so
         * this list must stay in step with the constructor's parameters.
         */
        public static final StreamCodec<RegistryFriendlyByteBuf, Shaft> STREAM_CODEC = StreamCodec.composite(
                Recipe.CommonInfo.STREAM_CODEC, o -> o.info,
                CraftingRecipe.CraftingBookInfo.STREAM_CODEC, o -> o.book,
                ShapedRecipePattern.STREAM_CODEC, o -> o.pattern,
                ItemStackTemplate.STREAM_CODEC, o -> o.template,
                Shaft::new);
        public static final RecipeSerializer<Shaft> SERIALIZER = new RecipeSerializer<>(MAP_CODEC, STREAM_CODEC);

        /**
         * Kept alongside the superclass copy so the codec getters above can read each value back
         * when encoding.
         */
        private final CommonInfo info;
        private final CraftingBookInfo book;
        private final ItemStackTemplate template;

        public Shaft(CommonInfo info, CraftingBookInfo book, ShapedRecipePattern pattern, ItemStackTemplate result) {
            super(info, book, pattern, result);
            this.info = info;
            this.book = book;
            this.template = result;
        }

        @Override
        public ItemStack assemble(CraftingInput input) {
            // The vanilla shaped result is used only for its count. Its item is replaced with the
            // shaft block for the wood found in the grid, so the result item in the recipe data
            // sets how many shafts come out, not which block.
            ItemStack base = super.assemble(input);
            return new ItemStack(ShaftBlock.forWood(woodOf(input).getSerializedName()), base.getCount());
        }

        @Override
        public RecipeSerializer<ShapedRecipe> getSerializer() {
            // SERIALIZER is typed on Shaft, while the override must return
            // RecipeSerializer<ShapedRecipe>. Java generics are invariant, so the cast goes
            // through a wildcard type and is unchecked.
            return (RecipeSerializer<ShapedRecipe>) (RecipeSerializer<?>) SERIALIZER;
        }
    }

    /**
     * Shapeless cogwheel recipe — matches only when all planks are the same wood, and the single
     * result is tinted in that wood.
     */
    public static class Cogwheel extends ShapelessRecipe {

        /**
         * The ingredient list codec accepts between one and nine entries and is built lazily on
         * first use.
         */
        public static final MapCodec<Cogwheel> MAP_CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
                CommonInfo.MAP_CODEC.forGetter(o -> o.info),
                CraftingBookInfo.MAP_CODEC.forGetter(o -> o.book),
                ItemStackTemplate.CODEC.fieldOf("result").forGetter(o -> o.template),
                Codec.lazyInitialized(() -> Ingredient.CODEC.listOf(1, 9))
                        .fieldOf("ingredients").forGetter(o -> o.ingredients))
                .apply(i, Cogwheel::new));
        /**
         * Decoded values reach Cogwheel::new in this order, which matches the constructor's
         * parameter order of info, book, result, ingredients.
         */
        public static final StreamCodec<RegistryFriendlyByteBuf, Cogwheel> STREAM_CODEC = StreamCodec.composite(
                CommonInfo.STREAM_CODEC, o -> o.info,
                CraftingBookInfo.STREAM_CODEC, o -> o.book,
                ItemStackTemplate.STREAM_CODEC, o -> o.template,
                Ingredient.CONTENTS_STREAM_CODEC.apply(ByteBufCodecs.list()), o -> o.ingredients,
                Cogwheel::new);
        public static final RecipeSerializer<Cogwheel> SERIALIZER = new RecipeSerializer<>(MAP_CODEC, STREAM_CODEC);

        private final CommonInfo info;
        private final CraftingBookInfo book;
        private final ItemStackTemplate template;
        private final List<Ingredient> ingredients;

        public Cogwheel(CommonInfo info, CraftingBookInfo book, ItemStackTemplate result,
                List<Ingredient> ingredients) {
            super(info, book, result, ingredients);
            this.info = info;
            this.book = book;
            this.template = result;
            this.ingredients = ingredients;
        }

        @Override
        public boolean matches(CraftingInput input, Level level) {
            // The shapeless match runs first, and the recipe then also rejects a grid that mixes
            // plank woods, such as oak and birch planks together.
            return super.matches(input, level) && samePlanks(input);
        }

        @Override
        public ItemStack assemble(CraftingInput input) {
            // Only the item of the vanilla result is kept. The stack is rebuilt with the grid's
            // wood tint and a count of one, whatever count the recipe data gives.
            return WoodTint.stack(super.assemble(input).getItem(), woodOf(input), 1);
        }

        @Override
        public RecipeSerializer<ShapelessRecipe> getSerializer() {
            // The same unchecked cast through a wildcard is needed as in Shaft, because SERIALIZER
            // is typed on Cogwheel.
            return (RecipeSerializer<ShapelessRecipe>) (RecipeSerializer<?>) SERIALIZER;
        }

    }
}
