/*
 * Holds the key of the mod's mounted item storage type registry,
 * workling:mounted_item_storage_type. Workling creates that registry, and AllMountedStorageTypes
 * and the storage type tags are keyed to it.
 */
package mod.workling.api.registry;

import mod.workling.Workling;
import mod.workling.api.contraption.storage.item.MountedItemStorageType;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;

/** Keys of the registries the mod creates. */
public final class WorklingRegistries {

    public static final ResourceKey<Registry<MountedItemStorageType<?>>> MOUNTED_ITEM_STORAGE_TYPE =
        ResourceKey.createRegistryKey(Workling.asResource("mounted_item_storage_type"));

    private WorklingRegistries() {
    }
}
