/*
 * Registers the mod's standalone items into ITEMS, the same register AllBlocks and AllFluids use
 * for their block items and bucket. Each entry goes through item, which defers construction and
 * gives each call its own properties; backpack adds the column and row counts on top. Since the
 * creative tab shows ITEMS in order, the order of these calls decides where items appear there.
 */
package mod.workling;

import java.util.function.Function;

import com.tterrag.registrate.util.entry.ItemEntry;

import mod.workling.content.equipment.backpack.PlayerBackpackItem;
import mod.workling.content.equipment.wrench.WrenchItem;
import mod.workling.content.kinetics.gearbox.VerticalGearboxItem;
import mod.workling.content.logistics.box.PackageItem;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class AllItems {

    /**
     * Package-private so AllBlocks, AllFluids and the creative tab can use it; anything registered
     * here is picked up by AllItems.register.
     */
    static final DeferredRegister<Item> ITEMS = DeferredRegister.create(Registries.ITEM, Workling.ID);

    /**
     * stacksTo(1) makes each of these tools a single-item stack.
     */
    public static final ItemEntry<Item> GOGGLES = item("goggles", p -> new Item(p.stacksTo(1)));
    public static final ItemEntry<WrenchItem> WRENCH = item("wrench", p -> new WrenchItem(p.stacksTo(1)));
    public static final ItemEntry<Item> CLIPBOARD = item("clipboard", p -> new Item(p.stacksTo(1)));
    /**
     * No block of its own: the item is tied to the gearbox block, fetched only when the item is
     * built, after blocks are registered.
     */
    public static final ItemEntry<VerticalGearboxItem> VERTICAL_GEARBOX = item("vertical_gearbox", p -> new VerticalGearboxItem(AllBlocks.GEARBOX.get(), p));

    public static final ItemEntry<Item> RAW_RADIANCE = item("raw_radiance", Item::new);
    public static final ItemEntry<Item> REFINED_RADIANCE = item("refined_radiance", Item::new);
    public static final ItemEntry<Item> RAW_SHADOW = item("raw_shadow", Item::new);
    public static final ItemEntry<Item> SHADOW_STEEL = item("shadow_steel", Item::new);
    public static final ItemEntry<Item> PRISMATIC_ALLOY = item("prismatic_alloy", Item::new);

    // Sizes are columns x rows; only the three-column packs open the auto-eat slots.
    public static final ItemEntry<PlayerBackpackItem> LEATHER_BACKPACK = backpack("leather_backpack", 2, 4, "leather");
    public static final ItemEntry<PlayerBackpackItem> ANDESITE_BACKPACK = backpack("andesite_backpack", 2, 6, "andesite");
    public static final ItemEntry<PlayerBackpackItem> POCKETED_CARDBOARD_BACKPACK = backpack("pocketed_cardboard_backpack", 3, 4, "pocketed_cardboard");
    public static final ItemEntry<PlayerBackpackItem> REINFORCED_LEATHER_BACKPACK = backpack("reinforced_leather_backpack", 3, 6, "reinforced_leather");
    public static final ItemEntry<PlayerBackpackItem> ANDESIUM_BACKPACK = backpack("andesium_backpack", 3, 7, "andesium");

    // Entries the in-game regression tests name
    public static final ItemEntry<Item> ANDESITE_ALLOY = item("andesite_alloy", Item::new);
    public static final ItemEntry<Item> ANDESIUM_ALLOY = item("andesium_alloy", Item::new);
    /**
     * Like the tools above, these are plain items capped at one per stack.
     */
    public static final ItemEntry<Item> ANDESIUM_PICKAXE = item("andesium_pickaxe", p -> new Item(p.stacksTo(1)));
    public static final ItemEntry<Item> ANDESIUM_AXE = item("andesium_axe", p -> new Item(p.stacksTo(1)));
    public static final ItemEntry<Item> ANDESIUM_SHOVEL = item("andesium_shovel", p -> new Item(p.stacksTo(1)));
    public static final ItemEntry<Item> ANDESIUM_HOE = item("andesium_hoe", p -> new Item(p.stacksTo(1)));
    public static final ItemEntry<Item> ANDESIUM_SWORD = item("andesium_sword", p -> new Item(p.stacksTo(1)));
    public static final ItemEntry<Item> ANDESIUM_SPEAR = item("andesium_spear", p -> new Item(p.stacksTo(1)));
    static {
        // Registered without a field, so the package item can be reached only through the
        // registry, for example by its name.
        item("cardboard_package_12x10", p -> new PackageItem(p.stacksTo(1)));
    }

    private AllItems() {
    }

    private static ItemEntry<PlayerBackpackItem> backpack(String name, int columns, int rows, String style) {
        // Each backpack stacks to one and passes its size and style name to the PlayerBackpackItem
        // constructor.
        return item(name, p -> new PlayerBackpackItem(p.stacksTo(1), columns, rows, style));
    }

    static <T extends Item> ItemEntry<T> item(String name, Function<Item.Properties, T> factory) {
        // Each registration builds a new properties object, so a factory changing it with stacksTo
        // does not affect other items.
        return new ItemEntry<>(ITEMS.register(name, () -> factory.apply(new Item.Properties())));
    }

    public static void register(IEventBus modBus) {
        // Registers every entry of the shared register, including block items from AllBlocks and
        // the bucket from AllFluids, so it must be called for those to exist.
        ITEMS.register(modBus);
    }
}
