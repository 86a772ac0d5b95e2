// Stand-in for Minecraft's InventoryScreen: the player's own inventory screen, with its recipe book.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.screens.recipebook.RecipeBookComponent;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.InventoryMenu;

public class InventoryScreen extends AbstractRecipeBookScreen<InventoryMenu> {
	public InventoryScreen(Player player) {
		super(player.inventoryMenu, new RecipeBookComponent<InventoryMenu>(), player.getInventory(), Component.translatable("container.crafting"));
	}
}
