// Stand-in for Minecraft's Mth: small math helpers.
package net.minecraft.util;

public final class Mth {
	public static final float PI = (float) Math.PI;
	public static final float TWO_PI = (float) (Math.PI * 2);

	private Mth() { }
	public static int clamp(int v, int min, int max) { return Math.min(Math.max(v, min), max); }
	public static float clamp(float v, float min, float max) { return v < min ? min : Math.min(v, max); }
	public static int ceil(double v) { return (int) Math.ceil(v); }
	/**
	 * Calls Math.cos directly, where Minecraft's Mth reads a lookup table.
	 */
	public static float cos(float v) { return (float) Math.cos(v); }
}
