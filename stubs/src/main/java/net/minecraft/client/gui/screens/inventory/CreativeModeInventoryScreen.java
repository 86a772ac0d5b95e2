// Stand-in for Minecraft's CreativeModeInventoryScreen: the creative screen, here on its inventory tab.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class CreativeModeInventoryScreen extends AbstractContainerScreen<CreativeModeInventoryScreen.ItemPickerMenu> {
	public CreativeModeInventoryScreen(Player player) {
		super(new ItemPickerMenu(player), player.getInventory(), Component.empty());
		imageWidth = 195;
		imageHeight = 136;
	}

	public static class ItemPickerMenu extends AbstractContainerMenu {
		public ItemPickerMenu(Player player) {
			super(null, 0);
			for (Slot slot : player.inventoryMenu.slots)
				slots.add(slot);
		}

		@Override public ItemStack quickMoveStack(Player player, int index) { return ItemStack.EMPTY; }
		@Override public boolean stillValid(Player player) { return true; }
	}
}
