// Stand-in for Minecraft's Shapes: building and joining voxel shapes.
package net.minecraft.world.phys.shapes;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.phys.AABB;

public final class Shapes {
	private static final VoxelShape EMPTY = new VoxelShape(List.of());
	private static final VoxelShape BLOCK = box(0, 0, 0, 1, 1, 1);

	private Shapes() { }
	public static VoxelShape empty() { return EMPTY; }
	public static VoxelShape block() { return BLOCK; }

	public static VoxelShape box(double x1, double y1, double z1, double x2, double y2, double z2) {
		return new VoxelShape(List.of(new AABB(x1, y1, z1, x2, y2, z2)));
	}

	public static VoxelShape or(VoxelShape first, VoxelShape... others) {
		VoxelShape out = first;
		for (VoxelShape s : others)
			out = joinUnoptimized(out, s, BooleanOp.OR);
		return out.optimize();
	}

	/**
	 * Just lists both shapes' boxes; AND and ONLY_FIRST throw, though Minecraft computes them.
	 */
	public static VoxelShape joinUnoptimized(VoxelShape a, VoxelShape b, BooleanOp op) {
		if (op != BooleanOp.OR)
			throw new UnsupportedOperationException("only OR joins are kept in the stand-in");
		List<AABB> out = new ArrayList<>(a.toAabbs());
		out.addAll(b.toAabbs());
		return new VoxelShape(out);
	}
}
