// Stand-in for NeoForge's RegisterClientExtensionsEvent: the mod-bus event that binds client extensions to items and blocks.
package net.neoforged.neoforge.client.extensions.common;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterClientExtensionsEvent extends Event implements IModBusEvent {
	static final Map<Item, IClientItemExtensions> ITEMS = new HashMap<>();
	static final Map<Block, IClientBlockExtensions> BLOCKS = new HashMap<>();

	public RegisterClientExtensionsEvent() {
		ITEMS.clear();
		BLOCKS.clear();
	}

	public void registerItem(IClientItemExtensions extensions, Item... items) {
		for (Item item : items)
			if (ITEMS.putIfAbsent(item, extensions) != null)
				throw new IllegalStateException("Duplicate client item extensions for " + item);
	}

	public boolean isItemRegistered(Item item) { return ITEMS.containsKey(item); }

	public void registerBlock(IClientBlockExtensions extensions, Block... blocks) {
		for (Block block : blocks)
			if (BLOCKS.putIfAbsent(block, extensions) != null)
				throw new IllegalStateException("Duplicate client block extensions for " + block);
	}
}
