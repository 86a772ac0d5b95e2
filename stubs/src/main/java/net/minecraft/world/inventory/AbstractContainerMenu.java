// Stand-in for Minecraft's AbstractContainerMenu: the slots and synced values of an open menu.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
	public final NonNullList<Slot> slots = NonNullList.create();
	private final MenuType<?> menuType;
	private final List<ContainerData> data = new ArrayList<>();
	private ItemStack carried = ItemStack.EMPTY;

	/**
	 * The containerId argument is ignored in this stub, unlike Minecraft, which keeps it as the
	 * menu's id.
	 */
	protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
		this.menuType = menuType;
	}

	public MenuType<?> getType() { return menuType; }

	protected Slot addSlot(Slot slot) {
		slot.index = slots.size();
		slots.add(slot);
		return slot;
	}

	protected void addDataSlots(ContainerData values) { data.add(values); }
	public Slot getSlot(int index) { return slots.get(index); }
	public ItemStack getCarried() { return carried; }
	public void setCarried(ItemStack stack) { carried = stack; }

	public void setData(int id, int value) {
		for (ContainerData d : data) {
			if (id < d.getCount()) {
				d.set(id, value);
				return;
			}
			id -= d.getCount();
		}
	}

	/**
	 * Every value is pushed straight into the given menu on each call, whereas Minecraft's
	 * broadcastChanges takes no argument and sends only changed values through the menu's
	 * synchronizer.
	 */
	public void broadcastChanges(AbstractContainerMenu remote) {
		int id = 0;
		for (ContainerData d : data)
			for (int i = 0; i < d.getCount(); i++)
				remote.setData(id++, d.get(i));
	}

	public abstract ItemStack quickMoveStack(Player player, int index);

	protected boolean moveItemStackTo(ItemStack stack, int start, int end, boolean reverse) {
		boolean moved = false;
		for (int pass = 0; pass < 2; pass++)
			for (int n = 0; n < end - start && !stack.isEmpty(); n++) {
				Slot slot = slots.get(reverse ? end - 1 - n : start + n);
				ItemStack there = slot.getItem();
				boolean fits = pass == 0 ? !there.isEmpty() && ItemStack.isSameItemSameComponents(stack, there) : there.isEmpty() && slot.mayPlace(stack);
				int add = fits ? Math.min(stack.getCount(), slot.getMaxStackSize(stack) - there.getCount()) : 0;
				if (add > 0) {
					slot.set(stack.copyWithCount(there.getCount() + add));
					stack.shrink(add);
					moved = true;
				}
			}
		return moved;
	}

	public abstract boolean stillValid(Player player);
}
