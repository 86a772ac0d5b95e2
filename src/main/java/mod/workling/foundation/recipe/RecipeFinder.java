package mod.workling.foundation.recipe;

import java.util.Optional;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeInput;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;

public final class RecipeFinder {

    private RecipeFinder() {
    }

    /** The first recipe of the type that matches the input; only the server knows the recipes. */
    public static <I extends RecipeInput, T extends Recipe<I>> Optional<RecipeHolder<T>> find(RecipeType<T> type, I input, Level level) {
        return level instanceof ServerLevel server ? server.recipeAccess().getRecipeFor(type, input, level) : Optional.empty();
    }
}
