// Stand-in for Minecraft's BlockUtil: packs a clamped position difference into one int.
package net.minecraft.util;

import net.minecraft.core.BlockPos;

public final class BlockUtil {
	private BlockUtil() { }

	public static int clampedPackDifferenceInPosition(BlockPos from, BlockPos to, int maxX, int maxY, int maxZ) {
		int dx = Mth.clamp(to.getX() - from.getX(), -maxX, maxX);
		int dy = Mth.clamp(to.getY() - from.getY(), -maxY, maxY);
		int dz = Mth.clamp(to.getZ() - from.getZ(), -maxZ, maxZ);
		return (dx & 0xFF) << 16 | (dy & 0xFF) << 8 | dz & 0xFF;
	}
}
