/*
 * Registers the mod's single entity type, the package entity, in a deferred register that becomes
 * active once register is handed the mod event bus.
 */
package mod.workling;

import mod.workling.content.logistics.box.PackageEntity;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EntityType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class AllEntityTypes {

    private static final DeferredRegister<EntityType<?>> TYPES = DeferredRegister.create(Registries.ENTITY_TYPE, Workling.ID);

    /**
     * The entity type is built only when the registry event runs, with PackageEntity::new as its
     * constructor.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<PackageEntity>> PACKAGE = TYPES.register("package",
        () -> new EntityType<>(PackageEntity::new, 1, 1));

    private AllEntityTypes() {
    }

    public static void register(IEventBus modBus) {
        // Attaches the register to the mod event bus.
        TYPES.register(modBus);
    }
}
