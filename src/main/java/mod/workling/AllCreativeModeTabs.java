/*
 * Registers the mod's one creative tab, which shows every entry of the shared item register, and
 * offers a check for whether an item appears in it.
 */
package mod.workling;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class AllCreativeModeTabs {

    private static final DeferredRegister<CreativeModeTab> TABS = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, Workling.ID);

    /** Every item of the mod, in registration order. */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> BASE = TABS.register("base", () -> CreativeModeTab.builder()
        .title(Component.translatable("itemGroup.workling.base"))
        .icon(() -> AllBlocks.ADVANCED_FORGE.asStack())
        .displayItems((parameters, output) -> AllItems.ITEMS.getEntries().forEach(item -> output.accept(new ItemStack((Item) item.get()))))
        .build());

    private AllCreativeModeTabs() {
    }

    /** Whether no tab of the mod shows the item. */
    public static boolean isHiddenFromCreativeTabs(Item item) {
        // Checks only this tab's display list, which is filled once the tab's contents have been
        // built; before that the list is empty and every item counts as hidden.
        return BASE.get().getDisplayItems().stream().noneMatch(stack -> stack.is(item));
    }

    public static void register(IEventBus modBus) {
        TABS.register(modBus);
    }
}
