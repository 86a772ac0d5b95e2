// Stand-in for Minecraft's CreativeModeInventoryScreen: the creative screen, here on its inventory tab, whose slots wrap the inventory menu's.
package net.minecraft.client.gui.screens.inventory;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;

public class CreativeModeInventoryScreen extends AbstractContainerScreen<CreativeModeInventoryScreen.ItemPickerMenu> {
	private static CreativeModeTab selectedTab = CreativeModeTabs.INVENTORY;

	public CreativeModeInventoryScreen(Player player) {
		super(new ItemPickerMenu(), player.getInventory(), Component.empty());
		imageWidth = 195;
		imageHeight = 136;
	}

	@Override protected void init() {
		super.init();
		selectTab(selectedTab);
	}

	private void selectTab(CreativeModeTab tab) {
		selectedTab = tab;
		menu.slots.clear();
		// Other tabs leave the menu with no slots, while Minecraft fills them from the tab's
		// items; the inventory tab here also lacks Minecraft's delete-item slot.
		if (tab.getType() != CreativeModeTab.Type.INVENTORY)
			return;
		List<Slot> own = minecraft.player.inventoryMenu.slots;
		for (int i = 0; i < own.size(); i++) {
			int x = 9 + (i - 9) % 9 * 18, y = i < 36 ? 54 + (i - 9) / 9 * 18 : 112;
			if (i < 5)
				x = y = -2000;
			else if (i < 9) {
				x = 54 + (i - 5) / 2 * 54;
				y = 6 + (i - 5) % 2 * 27;
			} else if (i == 45) {
				x = 35;
				y = 20;
			}
			menu.slots.add(new SlotWrapper(own.get(i), i, x, y));
		}
	}

	public static class ItemPickerMenu extends AbstractContainerMenu {
		public ItemPickerMenu() { super(null, 0); }

		@Override public ItemStack quickMoveStack(Player player, int index) { return ItemStack.EMPTY; }
		@Override public boolean stillValid(Player player) { return true; }
	}

	public static class SlotWrapper extends Slot {
		public final Slot target;

		SlotWrapper(Slot target, int index, int x, int y) {
			super(target.container, index, x, y);
			this.target = target;
		}

		@Override public ItemStack getItem() { return target.getItem(); }
		@Override public void set(ItemStack stack) { target.set(stack); }
		@Override public boolean mayPlace(ItemStack stack) { return target.mayPlace(stack); }
		@Override public boolean isActive() { return target.isActive(); }
		@Override public int getMaxStackSize() { return target.getMaxStackSize(); }
	}
}
