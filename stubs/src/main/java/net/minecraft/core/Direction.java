// Stand-in for Minecraft's Direction: the six block faces, their axes and rotations.
package net.minecraft.core;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import net.minecraft.util.StringRepresentable;

public enum Direction implements StringRepresentable {
	DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

	private final Vec3i normal;

	Direction(int x, int y, int z) { normal = new Vec3i(x, y, z); }
	public int getStepX() { return normal.getX(); }
	public int getStepY() { return normal.getY(); }
	public int getStepZ() { return normal.getZ(); }
	public Vec3i getUnitVec3i() { return normal; }
	public Axis getAxis() { return getStepX() != 0 ? Axis.X : getStepY() != 0 ? Axis.Y : Axis.Z; }

	public AxisDirection getAxisDirection() {
		return getStepX() + getStepY() + getStepZ() > 0 ? AxisDirection.POSITIVE : AxisDirection.NEGATIVE;
	}

	public Direction getOpposite() {
		return get(getAxisDirection() == AxisDirection.POSITIVE ? AxisDirection.NEGATIVE : AxisDirection.POSITIVE, getAxis());
	}

	public Direction getClockWise() {
		return switch (this) {
			case NORTH -> EAST;
			case EAST -> SOUTH;
			case SOUTH -> WEST;
			case WEST -> NORTH;
			default -> throw new IllegalStateException("no clockwise of " + this);
		};
	}

	public Direction getCounterClockWise() { return getClockWise().getOpposite(); }

	public static Direction fromYRot(double yRot) { return Plane.ORDER[Math.floorMod((int) Math.floor(yRot / 90.0 + 0.5), 4)]; }

	public static Direction get(AxisDirection dir, Axis axis) {
		for (Direction d : values())
			if (d.getAxis() == axis && d.getAxisDirection() == dir)
				return d;
		throw new IllegalArgumentException();
	}

	public static Direction fromAxisAndDirection(Axis axis, AxisDirection dir) { return get(dir, axis); }
	public String getName() { return name().toLowerCase(Locale.ROOT); }
	@Override public String getSerializedName() { return getName(); }

	public enum AxisDirection {
		POSITIVE, NEGATIVE;
	}

	public enum Axis implements StringRepresentable {
		X, Y, Z;

		public boolean isHorizontal() { return this != Y; }
		public boolean isVertical() { return this == Y; }
		public int choose(int x, int y, int z) { return this == X ? x : this == Y ? y : z; }
		@Override public String getSerializedName() { return name().toLowerCase(Locale.ROOT); }
	}

	public enum Plane implements Iterable<Direction> {
		HORIZONTAL(NORTH, EAST, SOUTH, WEST), VERTICAL(UP, DOWN);

		private static final Direction[] ORDER = { SOUTH, WEST, NORTH, EAST };
		private final List<Direction> faces;

		Plane(Direction... faces) { this.faces = List.of(faces); }
		@Override public Iterator<Direction> iterator() { return faces.iterator(); }
	}
}
