// Stand-in for NeoForge's ItemResource: an item with its components, without a count.
package net.neoforged.neoforge.transfer.item;

import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.transfer.resource.Resource;

public final class ItemResource implements Resource {
	public static final ItemResource EMPTY = new ItemResource(ItemStack.EMPTY);
	private final ItemStack prototype;

	private ItemResource(ItemStack prototype) { this.prototype = prototype; }
	public static ItemResource of(ItemStack stack) { return stack.isEmpty() ? EMPTY : new ItemResource(stack.copyWithCount(1)); }
	@Override public boolean isEmpty() { return prototype.isEmpty(); }
	public int getMaxStackSize() { return prototype.getMaxStackSize(); }
	public ItemStack toStack(int count) { return isEmpty() || count <= 0 ? ItemStack.EMPTY : prototype.copyWithCount(count); }
	@Override public boolean equals(Object o) { return o instanceof ItemResource r && ItemStack.isSameItemSameComponents(prototype, r.prototype); }
	@Override public int hashCode() { return prototype.getItem().hashCode() * 31 + prototype.getComponentsPatch().hashCode(); }
	@Override public String toString() { return "ItemResource[" + prototype.getItem() + "]"; }
}
