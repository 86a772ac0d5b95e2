// Stand-in for Minecraft's Slot: one container slot placed in a menu; implements the slot-position accessor as its mixin would.
package net.minecraft.world.inventory;

import mod.workling.foundation.mixin.accessor.SlotPositionAccessor;

import net.minecraft.resources.Identifier;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Slot implements SlotPositionAccessor {
	private final int slot;
	public final Container container;
	public int index;
	public int x;
	public int y;

	public Slot(Container container, int slot, int x, int y) {
		this.container = container;
		this.slot = slot;
		this.x = x;
		this.y = y;
	}

	@Override public void workling$setX(int x) { this.x = x; }
	@Override public void workling$setY(int y) { this.y = y; }
	public int getContainerSlot() { return slot; }
	public ItemStack getItem() { return container.getItem(slot); }
	public boolean hasItem() { return !getItem().isEmpty(); }

	public void set(ItemStack stack) {
		container.setItem(slot, stack);
		setChanged();
	}

	public void setChanged() { container.setChanged(); }
	public boolean mayPlace(ItemStack stack) { return true; }
	public boolean isActive() { return true; }
	public int getMaxStackSize() { return container.getMaxStackSize(); }
	public int getMaxStackSize(ItemStack stack) { return Math.min(getMaxStackSize(), stack.getMaxStackSize()); }
	public Identifier getNoItemIcon() { return null; }
}
