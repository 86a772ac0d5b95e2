// Stand-in for Minecraft's RecipeType: a kind of recipe, such as crafting or smelting.
package net.minecraft.world.item.crafting;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public interface RecipeType<T extends Recipe<?>> {
	RecipeType<CraftingRecipe> CRAFTING = register("crafting");
	RecipeType<SmeltingRecipe> SMELTING = register("smelting");
	RecipeType<Recipe<SingleRecipeInput>> BLASTING = register("blasting");

	static <T extends Recipe<?>> RecipeType<T> register(String name) {
		return Registry.register(BuiltInRegistries.RECIPE_TYPE, Identifier.withDefaultNamespace(name), simple(Identifier.withDefaultNamespace(name)));
	}

	static <T extends Recipe<?>> RecipeType<T> simple(Identifier id) {
		return new RecipeType<>() {
			public String toString() { return id.toString(); }
		};
	}
}
