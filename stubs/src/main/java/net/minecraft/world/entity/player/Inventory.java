// Stand-in for Minecraft's Inventory: a player's 36 slots, armour and off hand.
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
	public static final int INVENTORY_SIZE = 36;
	public static final int SLOT_OFFHAND = 40;
	public final Player player;
	private final NonNullList<ItemStack> items = NonNullList.withSize(41, ItemStack.EMPTY);
	private int selected;

	public Inventory(Player player) { this.player = player; }
	public int getSelectedSlot() { return selected; }
	public ItemStack getSelectedItem() { return items.get(selected); }
	@Override public int getContainerSize() { return items.size(); }
	@Override public boolean isEmpty() { return items.stream().allMatch(ItemStack::isEmpty); }
	@Override public ItemStack getItem(int slot) { return items.get(slot); }
	@Override public ItemStack removeItem(int slot, int amount) { return ContainerHelper.removeItem(items, slot, amount); }
	@Override public ItemStack removeItemNoUpdate(int slot) { return ContainerHelper.takeItem(items, slot); }
	@Override public void setItem(int slot, ItemStack stack) { items.set(slot, stack); }
	@Override public void setChanged() { }
	@Override public boolean stillValid(Player player) { return true; }
	@Override public void clearContent() { items.clear(); }
	public int countItem(Item item) { return items.stream().filter(s -> s.is(item)).mapToInt(ItemStack::getCount).sum(); }

	public int getSlotWithRemainingSpace(ItemStack stack) {
		for (int i = 0; i < INVENTORY_SIZE; i++) {
			ItemStack there = items.get(i);
			if (!there.isEmpty() && ItemStack.isSameItemSameComponents(there, stack) && there.isStackable() && there.getCount() < getMaxStackSize(there))
				return i;
		}
		return -1;
	}

	public int getFreeSlot() {
		for (int i = 0; i < INVENTORY_SIZE; i++)
			if (items.get(i).isEmpty())
				return i;
		return -1;
	}

	public boolean add(ItemStack stack) {
		if (stack.isEmpty())
			return false;
		int slot;
		while (!stack.isEmpty() && (slot = getSlotWithRemainingSpace(stack)) != -1) {
			ItemStack there = items.get(slot);
			int move = Math.min(stack.getCount(), getMaxStackSize(there) - there.getCount());
			there.grow(move);
			stack.shrink(move);
		}
		while (!stack.isEmpty() && (slot = getFreeSlot()) != -1)
			items.set(slot, stack.split(getMaxStackSize(stack)));
		return stack.isEmpty();
	}
}
