/*
 * Registers the dispenser and vault mounted item storage types through a deferred register that
 * fills the mod's own registry. It does so once register is called with the mod bus. The registry
 * itself is created by Workling's NewRegistryEvent listener.
 */
package mod.workling;

import mod.workling.api.contraption.storage.item.MountedItemStorageType;
import mod.workling.api.registry.WorklingRegistries;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class AllMountedStorageTypes {

    private static final DeferredRegister<MountedItemStorageType<?>> TYPES = DeferredRegister.create(WorklingRegistries.MOUNTED_ITEM_STORAGE_TYPE, Workling.ID);

    /**
     * The suppliers run during registration, and each storage type's constructor looks the
     * registry up and throws if it does not exist yet.
     */
    public static final DeferredHolder<MountedItemStorageType<?>, MountedItemStorageType<?>> DISPENSER = TYPES.register("dispenser", () -> new MountedItemStorageType<>());
    public static final DeferredHolder<MountedItemStorageType<?>, MountedItemStorageType<?>> VAULT = TYPES.register("vault", () -> new MountedItemStorageType<>());

    private AllMountedStorageTypes() {
    }

    public static void register(IEventBus modBus) {
        TYPES.register(modBus);
    }
}
