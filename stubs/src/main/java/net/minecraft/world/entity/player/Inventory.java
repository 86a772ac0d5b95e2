// Stand-in for Minecraft's Inventory: a player's 36 slots, armour and off hand.
package net.minecraft.world.entity.player;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class Inventory extends SimpleContainer {
	public static final int INVENTORY_SIZE = 36;
	public static final int SLOT_OFFHAND = 40;
	private int selected;

	public Inventory(Player player) {
		super(41);
	}

	public int getSelectedSlot() { return selected; }
	public ItemStack getSelectedItem() { return getItem(selected); }
	public int countItem(Item item) {
		int n = 0;
		for (int i = 0; i < getContainerSize(); i++)
			if (getItem(i).is(item))
				n += getItem(i).getCount();
		return n;
	}

	/**
	 * Scans only the 36 main slots in order, where Minecraft first tries the selected and off-hand
	 * slots.
	 */
	public int getSlotWithRemainingSpace(ItemStack stack) {
		for (int i = 0; i < INVENTORY_SIZE; i++) {
			ItemStack there = getItem(i);
			if (!there.isEmpty() && ItemStack.isSameItemSameComponents(there, stack) && there.isStackable() && there.getCount() < getMaxStackSize(there))
				return i;
		}
		return -1;
	}

	public int getFreeSlot() {
		for (int i = 0; i < INVENTORY_SIZE; i++)
			if (getItem(i).isEmpty())
				return i;
		return -1;
	}

	public boolean add(ItemStack stack) {
		if (stack.isEmpty())
			return false;
		int slot;
		while (!stack.isEmpty() && (slot = getSlotWithRemainingSpace(stack)) != -1) {
			ItemStack there = getItem(slot);
			int move = Math.min(stack.getCount(), getMaxStackSize(there) - there.getCount());
			there.grow(move);
			stack.shrink(move);
		}
		while (!stack.isEmpty() && (slot = getFreeSlot()) != -1)
			setItem(slot, stack.split(getMaxStackSize(stack)));
		return stack.isEmpty();
	}
}
