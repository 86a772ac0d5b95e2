// Stand-in for Minecraft's CraftingInput: a crafting grid trimmed to its filled rows and columns.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public final class CraftingInput implements RecipeInput {
	private final int width;
	private final int height;
	private final List<ItemStack> items;

	private CraftingInput(int width, int height, List<ItemStack> items) {
		this.width = width;
		this.height = height;
		this.items = items;
	}

	public static CraftingInput of(int width, int height, List<ItemStack> grid) {
		int x0 = width, y0 = height, x1 = -1, y1 = -1;
		for (int y = 0; y < height; y++)
			for (int x = 0; x < width; x++)
				if (!grid.get(x + y * width).isEmpty()) {
					x0 = Math.min(x0, x);
					y0 = Math.min(y0, y);
					x1 = Math.max(x1, x);
					y1 = Math.max(y1, y);
				}
		if (x1 < 0)
			return new CraftingInput(0, 0, List.of());
		List<ItemStack> trimmed = new ArrayList<>();
		for (int y = y0; y <= y1; y++)
			for (int x = x0; x <= x1; x++)
				trimmed.add(grid.get(x + y * width));
		return new CraftingInput(x1 - x0 + 1, y1 - y0 + 1, trimmed);
	}

	public int width() { return width; }
	public int height() { return height; }
	public List<ItemStack> items() { return items; }
	public ItemStack getItem(int x, int y) { return items.get(x + y * width); }
}
