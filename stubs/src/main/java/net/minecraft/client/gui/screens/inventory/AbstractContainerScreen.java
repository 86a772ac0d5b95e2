// Stand-in for Minecraft's AbstractContainerScreen: a screen over a menu, centred, drawing its slots, background, labels and tooltip.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
	protected final T menu;
	protected int imageWidth = 176;
	protected int imageHeight = 166;
	protected int leftPos;
	protected int topPos;
	protected Slot hoveredSlot;

	protected AbstractContainerScreen(T menu, Inventory playerInventory, Component title) {
		super(title);
		this.menu = menu;
	}

	public T getMenu() { return menu; }

	@Override protected void init() {
		leftPos = (width - imageWidth) / 2;
		topPos = (height - imageHeight) / 2;
	}

	@Override public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
		hoveredSlot = null;
		extractBackground(graphics, mouseX, mouseY, partialTick);
		for (Slot slot : menu.slots) {
			if (!slot.isActive())
				continue;
			if (slot.hasItem())
				graphics.item(slot.getItem(), leftPos + slot.x, topPos + slot.y);
			if (isHovering(slot.x, slot.y, 16, 16, mouseX, mouseY))
				hoveredSlot = slot;
		}
		extractLabels(graphics, mouseX, mouseY);
		extractTooltip(graphics, mouseX, mouseY);
	}

	protected void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) { }
	protected void extractLabels(GuiGraphicsExtractor graphics, int mouseX, int mouseY) { }

	protected void extractTooltip(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
		// Shows only the item's name; Minecraft's screen shows the item's full tooltip lines and
		// image.
		if (hoveredSlot != null && hoveredSlot.hasItem() && menu.getCarried().isEmpty())
			graphics.setTooltipForNextFrame(font, hoveredSlot.getItem().getHoverName(), mouseX, mouseY);
	}

	protected boolean isHovering(int x, int y, int width, int height, double mouseX, double mouseY) {
		double mx = mouseX - leftPos, my = mouseY - topPos;
		// Tests the exact rectangle, while Minecraft's isHovering widens it by one pixel on each
		// side.
		return mx >= x && mx < x + width && my >= y && my < y + height;
	}
}
