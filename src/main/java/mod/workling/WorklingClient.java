/*
 * Wires up the client side at start. Mod-bus listeners register the visualizers at client setup,
 * the client extensions for leather cutting and the forge part block, the forge menu screen, the
 * encased shaft renderer, a reload listener for client caches, the casing relief step on baked
 * models, and the goggle GUI layer. Two game-bus listeners call AdvancedForgePlacementClient.tick
 * and GoggleOverlay.tick after every client tick. invalidateRenderers clears what CasingRelief
 * kept.
 */
package mod.workling;

import dev.engine_room.flywheel.lib.visualization.SimpleBlockEntityVisualizer;

import mod.workling.content.equipment.backpack.LeatherCuttingClient;
import mod.workling.content.equipment.goggles.GoggleOverlay;
import mod.workling.content.kinetics.simpleRelays.WoodenShaftVisual;
import mod.workling.content.kinetics.simpleRelays.encased.EncasedCogVisual;
import mod.workling.content.kinetics.simpleRelays.encased.WoodenEncasedShaftRenderer;
import mod.workling.content.kinetics.simpleRelays.encased.WoodenEncasedShaftVisual;
import mod.workling.content.processing.advancedForge.AdvancedForgePartBlock;
import mod.workling.content.processing.advancedForge.AdvancedForgePlacementClient;
import mod.workling.content.processing.advancedForge.AdvancedForgeScreen;
import mod.workling.foundation.ClientResourceReloadListener;
import mod.workling.foundation.block.connected.CasingRelief;

import net.minecraft.resources.Identifier;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.AddClientReloadListenersEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.ModelEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;
import net.neoforged.neoforge.common.NeoForge;

/**
 * The client's part of the start: screens, visuals, renderers, client extensions and client-side listeners.
 */
@Mod(value = Workling.ID, dist = Dist.CLIENT)
public class WorklingClient {

    public WorklingClient(IEventBus modBus, ModContainer container) {
        // Visualizers are registered at setup because their builders resolve block entity types
        // through get(), which works only after registration.
        modBus.addListener(FMLClientSetupEvent.class, event -> registerVisualizers());
        modBus.addListener(RegisterClientExtensionsEvent.class, event -> {
            LeatherCuttingClient.register(event);
            // The render properties are tied to the block resolved from its holder, so this runs
            // inside the extension event, after blocks are registered.
            event.registerBlock(new AdvancedForgePartBlock.RenderProperties(), AllBlocks.ADVANCED_FORGE_PART.get());
        });
        // The screen is bound to the same menu type AllMenuTypes registers, so opening that menu
        // shows AdvancedForgeScreen.
        modBus.addListener(RegisterMenuScreensEvent.class, event -> event.register(AllMenuTypes.ADVANCED_FORGE.get(), AdvancedForgeScreen::new));
        modBus.addListener(EntityRenderersEvent.RegisterRenderers.class,
            event -> event.registerBlockEntityRenderer(AllBlockEntityTypes.ENCASED_SHAFT.get(), WoodenEncasedShaftRenderer::new));
        modBus.addListener(AddClientReloadListenersEvent.class,
            event -> event.addListener(Workling.asResource("client_caches"), new ClientResourceReloadListener()));
        modBus.addListener(ModelEvent.ModifyBakingResult.class, WorklingClient::reliefCasings);
        // registerAboveAll draws the goggle overlay on top of every other GUI layer.
        modBus.addListener(RegisterGuiLayersEvent.class, event -> event.registerAboveAll(Workling.asResource("goggles"), GoggleOverlay::render));
        NeoForge.EVENT_BUS.addListener(ClientTickEvent.Post.class, event -> AdvancedForgePlacementClient.tick());
        NeoForge.EVENT_BUS.addListener(ClientTickEvent.Post.class, event -> GoggleOverlay.tick());
    }

    private static void registerVisualizers() {
        // Each builder ties one block entity type to the factory for its visual. The small and
        // large encased cogwheels share EncasedCogVisual but use different factory methods.
        SimpleBlockEntityVisualizer.builder(AllBlockEntityTypes.BRACKETED_KINETIC.get()).factory(WoodenShaftVisual::new).apply();
        SimpleBlockEntityVisualizer.builder(AllBlockEntityTypes.ENCASED_COGWHEEL.get()).factory(EncasedCogVisual::small).apply();
        SimpleBlockEntityVisualizer.builder(AllBlockEntityTypes.ENCASED_LARGE_COGWHEEL.get()).factory(EncasedCogVisual::large).apply();
        SimpleBlockEntityVisualizer.builder(AllBlockEntityTypes.ENCASED_SHAFT.get()).factory(WoodenEncasedShaftVisual::create).apply();
    }

    /** Casing models get their relief once they are baked; sprites are matched as they are. */
    private static void reliefCasings(ModelEvent.ModifyBakingResult event) {
        // Rewrites the baked model map in place, passing each casing model's quads through
        // CasingRelief and leaving every other model's quads untouched.
        event.getModels().replaceAll((id, quads) -> isCasing(id) ? CasingRelief.apply(quads, (sprite, direction) -> null) : quads);
    }

    private static boolean isCasing(Identifier model) {
        // Matches by id alone: a path such as block/x_casing matches, while block/casing_top or a
        // model in another namespace does not.
        return model.getNamespace().equals(Workling.ID) && model.getPath().endsWith("casing");
    }

    /** Drops what the client's renderers built from the previous resources. */
    public static void invalidateRenderers() {
        CasingRelief.clear();
    }
}
