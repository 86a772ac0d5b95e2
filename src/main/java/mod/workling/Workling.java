/*
 * Starts the mod. The constructor attaches each deferred register and the payload registration to
 * the mod bus and creates the mounted item storage type registry when new registries are
 * requested. It also adds the capability, game test and data generation listeners. Two game-bus
 * listeners join the mod to play: every entity is passed to VoidEssenceEffects after its tick, and
 * an item pickup can top up the player's backpack. asResource builds the mod's ids in its
 * namespace for the other registration classes.
 */
package mod.workling;

import java.util.UUID;

import mod.workling.api.contraption.storage.item.MountedItemStorageType;
import mod.workling.api.registry.WorklingRegistries;
import mod.workling.content.equipment.backpack.PlayerGear;
import mod.workling.content.fluids.voidEssence.VoidEssenceEffects;
import mod.workling.content.logistics.vault.ItemVaultBlockEntity;
import mod.workling.content.processing.advancedForge.AdvancedForgePartBlockEntity;
import mod.workling.foundation.mixin.accessor.ItemEntityAccessor;
import mod.workling.foundation.particle.AirParticleData;
import mod.workling.infrastructure.data.WorklingMountedItemStorageTypeTagsProvider;
import mod.workling.infrastructure.data.WorklingRecipeSerializerTagsProvider;
import mod.workling.infrastructure.gametest.WorklingGameTests;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.data.event.GatherDataEvent;
import net.neoforged.neoforge.event.entity.player.ItemEntityPickupEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NewRegistryEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The mod's entry point: creates the registry entries and joins the mod's listeners to the buses.
 */
@Mod(Workling.ID)
public class Workling {

    public static final String ID = "workling";
    public static final Logger LOGGER = LoggerFactory.getLogger(ID);

    private static final DeferredRegister<ParticleType<?>> PARTICLE_TYPES = DeferredRegister.create(Registries.PARTICLE_TYPE, ID);
    public static final DeferredHolder<ParticleType<?>, ParticleType<AirParticleData>> AIR_PARTICLE = PARTICLE_TYPES.register("air", () -> new ParticleType<>());

    public Workling(IEventBus modBus, ModContainer container) {
        // The registry must exist before AllMountedStorageTypes' entries are made, since each
        // storage type looks it up when constructed and throws if it is missing.
        modBus.addListener(NewRegistryEvent.class, event -> event.<MountedItemStorageType<?>>create(WorklingRegistries.MOUNTED_ITEM_STORAGE_TYPE));
        // These calls only attach registers and listeners to the bus; the entries themselves are
        // created later, when the bus fires the registration events.
        AllSoundEvents.register(modBus);
        AllBlocks.register(modBus);
        AllItems.register(modBus);
        AllFluids.register(modBus);
        AllBlockEntityTypes.register(modBus);
        AllMenuTypes.register(modBus);
        AllRecipeTypes.register(modBus);
        AllAttachmentTypes.register(modBus);
        AllDataComponents.register(modBus);
        AllMountedStorageTypes.register(modBus);
        AllEntityTypes.register(modBus);
        AllCreativeModeTabs.register(modBus);
        PARTICLE_TYPES.register(modBus);
        AllPackets.register(modBus);

        // Both block entities add their capabilities on the mod bus, where the capability
        // registration event is fired.
        modBus.addListener(AdvancedForgePartBlockEntity::registerCapabilities);
        modBus.addListener(ItemVaultBlockEntity::registerCapabilities);
        modBus.addListener(WorklingGameTests::registerTests);
        // Client and server data runs both go to gatherData, so each run gets the same two tag
        // providers.
        modBus.addListener(GatherDataEvent.Client.class, Workling::gatherData);
        modBus.addListener(GatherDataEvent.Server.class, Workling::gatherData);
        NeoForge.EVENT_BUS.addListener(EntityTickEvent.Post.class, event -> VoidEssenceEffects.tick(event.getEntity()));
        NeoForge.EVENT_BUS.addListener(ItemEntityPickupEvent.Pre.class, Workling::topUpOnPickup);
    }

    /**
     * Pre comes on every touch, before the host checks the pickup delay and the item's target, so
     * the backpack is topped up only when the pickup will happen.
     */
    private static void topUpOnPickup(ItemEntityPickupEvent.Pre event) {
        // Reads the pickup delay and target through the accessor interface the item entity is cast
        // to.
        ItemEntityAccessor item = (ItemEntityAccessor) event.getItemEntity();
        UUID target = item.workling$getTarget();
        // A null target lets any player take the item. For example, a delay of 0 with another
        // player's UUID as target skips the top-up, as does any delay above 0.
        if (item.workling$getPickupDelay() == 0 && (target == null || target.equals(event.getPlayer().getUUID())))
            PlayerGear.topUpBackpack(event.getPlayer(), event.getItemEntity().getItem());
    }

    /**
     * Adds the tag providers that write the mounted storage type tags and the recipe serializer
     * tags.
     */
    private static void gatherData(GatherDataEvent event) {
        event.createProvider(WorklingMountedItemStorageTypeTagsProvider::new);
        event.createProvider(WorklingRecipeSerializerTagsProvider::new);
    }

    /**
     * Used for every id in the mod's namespace; for example, asResource("air") gives workling:air.
     */
    public static Identifier asResource(String path) {
        return Identifier.fromNamespaceAndPath(ID, path);
    }
}
