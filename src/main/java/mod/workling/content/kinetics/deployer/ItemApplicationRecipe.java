// Plain stand-in for the larger mod's deployer recipes, named by the gametests.
package mod.workling.content.kinetics.deployer;

import java.util.List;

import net.minecraft.core.HolderLookup;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeInput;

/** A recipe made by applying an item to a block: the block first, then the item applied to it. */
public interface ItemApplicationRecipe extends Recipe<RecipeInput> {

    ItemStack getResultItem(HolderLookup.Provider registries);

    List<Ingredient> getIngredients();
}
