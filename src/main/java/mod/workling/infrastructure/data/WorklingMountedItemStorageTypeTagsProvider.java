/*
 * Generates the tags for the mounted item storage type registry under the "workling" namespace.
 * The dispenser's storage type goes into the internal tag and the vault's storage type into the
 * fuel blacklist tag.
 */
package mod.workling.infrastructure.data;

import java.util.concurrent.CompletableFuture;

import mod.workling.AllMountedStorageTypes;
import mod.workling.AllTags;
import mod.workling.api.contraption.storage.item.MountedItemStorageType;
import mod.workling.api.registry.WorklingRegistries;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.data.tags.TagsProvider;

import org.jetbrains.annotations.NotNull;

public class WorklingMountedItemStorageTypeTagsProvider extends TagsProvider<MountedItemStorageType<?>> {
	public WorklingMountedItemStorageTypeTagsProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider) {
		super(output, WorklingRegistries.MOUNTED_ITEM_STORAGE_TYPE, lookupProvider, "workling");
	}

	@Override protected void addTags(HolderLookup.Provider provider) {
		// Each entry is written by registry key through its holder. Calling get() means both
		// storage types must already be registered when tag generation runs.
		tag(AllTags.AllMountedItemStorageTypeTags.INTERNAL.tag)
				.add(AllMountedStorageTypes.DISPENSER.get().holder.key())
		;
		tag(AllTags.AllMountedItemStorageTypeTags.FUEL_BLACKLIST.tag)
				.add(AllMountedStorageTypes.VAULT.get().holder.key())
		;
	}

	@Override @NotNull
	public String getName() {
		return "Workling's Mounted Item Storage Type Tags";
	}
}
