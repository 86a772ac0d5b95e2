package mod.workling.api.contraption.storage.item;

import mod.workling.api.registry.WorklingRegistries;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;

/** A kind of item storage that a moving contraption can carry. */
public class MountedItemStorageType<T> {

    public final Holder.Reference<MountedItemStorageType<?>> holder = BuiltInRegistries.<MountedItemStorageType<?>>registry(WorklingRegistries.MOUNTED_ITEM_STORAGE_TYPE)
        .orElseThrow().createIntrusiveHolder(this);
}
