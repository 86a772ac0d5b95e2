// Stand-in for Catnip's VoxelShaper: one shape turned about the block centre to each horizontal facing.
package net.createmod.catnip.api.math;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.core.Direction;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.VoxelShape;

public final class VoxelShaper {
	private final Map<Direction, VoxelShape> shapes = new EnumMap<>(Direction.class);

	private VoxelShaper() { }

	public static VoxelShaper forHorizontal(VoxelShape shape, Direction sourceFacing) {
		VoxelShaper shaper = new VoxelShaper();
		Direction facing = sourceFacing;
		for (int i = 0; i < 4; i++) {
			shaper.shapes.put(facing, shape);
			facing = facing.getClockWise();
			shape = shape.map(VoxelShaper::clockwise);
		}
		return shaper;
	}

	public VoxelShape get(Direction direction) { return shapes.get(direction); }
	private static AABB clockwise(AABB b) { return new AABB(1 - b.maxZ, b.minY, b.minX, 1 - b.minZ, b.maxY, b.maxX); }
}
