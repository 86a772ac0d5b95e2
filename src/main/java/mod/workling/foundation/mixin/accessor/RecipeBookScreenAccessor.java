package mod.workling.foundation.mixin.accessor;

import net.minecraft.client.gui.screens.inventory.AbstractRecipeBookScreen;
import net.minecraft.client.gui.screens.recipebook.RecipeBookComponent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Exposes the recipe-book widget of every {@link AbstractRecipeBookScreen},
 * so it can be told whether the book is currently open.
 */
@Mixin(AbstractRecipeBookScreen.class)
public interface RecipeBookScreenAccessor {

    /**
     * The callers shown null-check the result before asking isVisible, and treat null as a closed
     * book.
     */
    @Accessor("recipeBookComponent")
    RecipeBookComponent<?> workling$recipeBook();
}
