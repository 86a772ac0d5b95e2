// Stand-in for Minecraft's RecipeManager: the recipes loaded from data, looked up by type and input.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonElement;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public class RecipeManager implements RecipeAccess {
	private final Map<ResourceKey<Recipe<?>>, RecipeHolder<?>> recipes = new LinkedHashMap<>();

	public void load(Identifier id, JsonElement json, RegistryAccess registries) {
		ResourceKey<Recipe<?>> key = ResourceKey.create(Registries.RECIPE, id);
		// A recipe that fails to parse throws here; the game's loader logs such a file and loads
		// the others.
		Recipe<?> recipe = Recipe.CODEC.parse(registries.createSerializationContext(com.mojang.serialization.JsonOps.INSTANCE), json).getOrThrow(msg -> new IllegalStateException("Recipe " + id + ": " + msg));
		recipes.put(key, new RecipeHolder<>(key, recipe));
	}

	public Optional<RecipeHolder<?>> byKey(ResourceKey<Recipe<?>> key) { return Optional.ofNullable(recipes.get(key)); }
	public Collection<RecipeHolder<?>> getRecipes() { return recipes.values(); }

	@SuppressWarnings("unchecked")
	public <I extends RecipeInput, T extends Recipe<I>> Optional<RecipeHolder<T>> getRecipeFor(RecipeType<T> type, I input, Level level) {
		for (RecipeHolder<?> holder : recipes.values())
			if (holder.value().getType() == type && ((T) holder.value()).matches(input, level))
				return Optional.of((RecipeHolder<T>) holder);
		return Optional.empty();
	}
}
