// Stand-in for Minecraft's VoxelShape: a shape kept as the union of its boxes.
package net.minecraft.world.phys.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.function.UnaryOperator;

import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.AABB;

public class VoxelShape {
	private final List<AABB> boxes;

	VoxelShape(List<AABB> boxes) { this.boxes = List.copyOf(boxes); }
	public List<AABB> toAabbs() { return boxes; }

	public AABB bounds() {
		if (boxes.isEmpty())
			throw new UnsupportedOperationException("No bounds for empty shape.");
		AABB out = boxes.get(0);
		for (AABB b : boxes)
			out = out.minmax(b);
		return out;
	}

	/**
	 * Only drops boxes equal to an earlier one; Minecraft's optimize merges the shape into fewer
	 * boxes.
	 */
	public VoxelShape optimize() { return new VoxelShape(boxes.stream().distinct().toList()); }
	public VoxelShape move(BlockPos pos) { return map(b -> b.move(pos)); }

	public VoxelShape map(UnaryOperator<AABB> f) {
		List<AABB> out = new ArrayList<>();
		for (AABB b : boxes)
			out.add(f.apply(b));
		return new VoxelShape(out);
	}

	@Override public boolean equals(Object o) { return o instanceof VoxelShape s && s.boxes.equals(boxes); }
	@Override public int hashCode() { return boxes.hashCode(); }
}
