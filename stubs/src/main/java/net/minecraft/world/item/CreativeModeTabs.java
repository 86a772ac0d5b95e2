// Stand-in for Minecraft's CreativeModeTabs: the creative inventory's tabs.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public final class CreativeModeTabs {
	/**
	 * This stub uses stone as the icon, while Minecraft's inventory tab shows a chest.
	 */
	public static final CreativeModeTab INVENTORY = Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB, Identifier.withDefaultNamespace("inventory"),
		CreativeModeTab.builder().title(Component.translatable("itemGroup.inventory")).type(CreativeModeTab.Type.INVENTORY).icon(() -> new ItemStack(Items.STONE)).build());

	private CreativeModeTabs() { }
	public static List<CreativeModeTab> allTabs() { return BuiltInRegistries.CREATIVE_MODE_TAB.stream().toList(); }
}
