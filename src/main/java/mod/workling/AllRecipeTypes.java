package mod.workling;

import mod.workling.content.kinetics.simpleRelays.WoodenKineticRecipes;
import mod.workling.content.logistics.WoodTintedRecipe;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

/** The mod's recipe serializers, under which its recipe JSON names its types. */
public final class AllRecipeTypes {

    private static final DeferredRegister<RecipeSerializer<?>> SERIALIZERS = DeferredRegister.create(Registries.RECIPE_SERIALIZER, Workling.ID);

    static {
        SERIALIZERS.register("wood_tinted", () -> WoodTintedRecipe.SERIALIZER);
        SERIALIZERS.register("wooden_shaft", () -> WoodenKineticRecipes.Shaft.SERIALIZER);
        SERIALIZERS.register("wooden_cogwheel", () -> WoodenKineticRecipes.Cogwheel.SERIALIZER);
    }

    private AllRecipeTypes() {
    }

    /** Whether machines that craft on their own leave the recipe alone: its serializer is tagged {@code automation_ignore}. */
    public static boolean shouldIgnoreInAutomation(RecipeHolder<?> recipe) {
        return BuiltInRegistries.RECIPE_SERIALIZER.wrapAsHolder(recipe.value().getSerializer()).is(AllTags.AllRecipeSerializerTags.AUTOMATION_IGNORE.tag);
    }

    public static void register(IEventBus modBus) {
        SERIALIZERS.register(modBus);
    }
}
