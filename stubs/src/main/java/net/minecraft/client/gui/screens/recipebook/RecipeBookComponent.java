// Stand-in for Minecraft's RecipeBookComponent: the recipe book beside a screen, open or closed.
package net.minecraft.client.gui.screens.recipebook;

import net.minecraft.world.inventory.AbstractContainerMenu;

public class RecipeBookComponent<T extends AbstractContainerMenu> {
	private boolean visible;

	public boolean isVisible() { return visible; }
}
