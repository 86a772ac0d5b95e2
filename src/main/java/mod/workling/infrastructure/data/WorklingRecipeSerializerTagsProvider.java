/*
 * Generates the recipe serializer tag of serializers that automation should ignore. It lists two
 * serializers from the namespace given by Mods.OCCULTISM.
 */
package mod.workling.infrastructure.data;

import java.util.concurrent.CompletableFuture;

import mod.workling.AllTags;
import mod.workling.compat.Mods;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.PackOutput;
import net.minecraft.data.tags.TagsProvider;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.crafting.RecipeSerializer;

import org.jetbrains.annotations.NotNull;

public class WorklingRecipeSerializerTagsProvider extends TagsProvider<RecipeSerializer<?>> {
	public WorklingRecipeSerializerTagsProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider) {
		super(output, Registries.RECIPE_SERIALIZER, lookupProvider, "workling");
	}

	@Override protected void addTags(HolderLookup.Provider provider) {
		// addOptional writes these entries as not required. The tag still loads when that mod, and
		// so its serializers, is absent.
		tag(AllTags.AllRecipeSerializerTags.AUTOMATION_IGNORE.tag)
				.addOptional(ResourceKey.create(Registries.RECIPE_SERIALIZER, Mods.OCCULTISM.rl("spirit_trade")))
				.addOptional(ResourceKey.create(Registries.RECIPE_SERIALIZER, Mods.OCCULTISM.rl("ritual")))
		;
	}

	@Override @NotNull
	public String getName() {
		return "Workling's Recipe Serializer Tags";
	}
}
