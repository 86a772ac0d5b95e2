/*
 * Registers the mod's two data attachment types through a deferred register, which takes effect
 * only once register is handed the mod event bus.
 */
package mod.workling;

import mod.workling.content.equipment.backpack.PlayerGear;
import mod.workling.content.equipment.wrench.DirtPathOrigins;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public final class AllAttachmentTypes {

    private static final DeferredRegister<AttachmentType<?>> TYPES = DeferredRegister.create(NeoForgeRegistries.Keys.ATTACHMENT_TYPES, Workling.ID);

    /**
     * Player gear starts from its no-argument constructor, is saved with its map codec, is sent to
     * clients with its stream codec, and is carried over to the respawned player because of
     * copyOnDeath.
     */
    public static final DeferredHolder<AttachmentType<?>, AttachmentType<PlayerGear>> PLAYER_GEAR = TYPES.register("player_gear",
        () -> AttachmentType.builder(PlayerGear::new).serialize(PlayerGear.MAP_CODEC).sync(PlayerGear.STREAM_CODEC).copyOnDeath().build());
    /**
     * Dirt path origins are saved with their codec but are given no stream codec, so this type
     * does not sync them to clients.
     */
    public static final DeferredHolder<AttachmentType<?>, AttachmentType<DirtPathOrigins>> DIRT_PATH_ORIGINS = TYPES.register("dirt_path_origins",
        () -> AttachmentType.builder(DirtPathOrigins::new).serialize(DirtPathOrigins.CODEC).build());

    private AllAttachmentTypes() {
    }

    /**
     * Must be called with the mod event bus during construction; until then neither holder
     * resolves.
     */
    public static void register(IEventBus modBus) {
        TYPES.register(modBus);
    }
}
