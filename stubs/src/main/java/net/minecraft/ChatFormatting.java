// Stand-in for Minecraft's ChatFormatting: text colours.
package net.minecraft;

public enum ChatFormatting {
	GRAY(0xAAAAAA), GOLD(0xFFAA00), GREEN(0x55FF55), RED(0xFF5555), WHITE(0xFFFFFF);

	private final int color;

	ChatFormatting(int color) { this.color = color; }
	public int getColor() { return color; }
}
