// Stand-in for NeoForge's Capabilities: the item and fluid handler capabilities of blocks.
package net.neoforged.neoforge.capabilities;

import net.minecraft.core.Direction;
import net.minecraft.resources.Identifier;
import net.neoforged.neoforge.transfer.ResourceHandler;
import net.neoforged.neoforge.transfer.fluid.FluidResource;
import net.neoforged.neoforge.transfer.item.ItemResource;

public final class Capabilities {
	private Capabilities() { }

	@SuppressWarnings({"unchecked", "rawtypes"})
	private static <T> BlockCapability<T, Direction> create(String name) {
		return (BlockCapability<T, Direction>) BlockCapability.create(Identifier.fromNamespaceAndPath("neoforge", name), (Class) ResourceHandler.class, Direction.class);
	}

	public static final class Item {
		public static final BlockCapability<ResourceHandler<ItemResource>, Direction> BLOCK = create("item_handler");

		private Item() { }
	}

	public static final class Fluid {
		public static final BlockCapability<ResourceHandler<FluidResource>, Direction> BLOCK = create("fluid_handler");

		private Fluid() { }
	}
}
