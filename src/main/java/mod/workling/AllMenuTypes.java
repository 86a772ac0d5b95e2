/*
 * Holds the mod's menu types in a deferred register, which fills the game's menu registry only
 * after register attaches it to the mod bus, so ADVANCED_FORGE can be resolved only once that
 * registration has run.
 */
package mod.workling;

import mod.workling.content.processing.advancedForge.AdvancedForgeMenu;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class AllMenuTypes {

    private static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(Registries.MENU, Workling.ID);

    /**
     * IMenuTypeExtension.create makes a menu type whose constructor also gets the extra data
     * buffer sent when the menu is opened.
     */
    public static final DeferredHolder<MenuType<?>, MenuType<AdvancedForgeMenu>> ADVANCED_FORGE = MENUS.register("advanced_forge",
        () -> IMenuTypeExtension.create(AdvancedForgeMenu::new));

    private AllMenuTypes() {
    }

    public static void register(IEventBus modBus) {
        MENUS.register(modBus);
    }
}
