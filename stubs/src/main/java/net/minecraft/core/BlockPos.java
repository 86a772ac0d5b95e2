// Stand-in for Minecraft's BlockPos: an immutable block position, with a mutable cursor.
package net.minecraft.core;

import com.mojang.serialization.Codec;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import net.minecraft.world.phys.Vec3;

public class BlockPos extends Vec3i {
	public static final BlockPos ZERO = new BlockPos(0, 0, 0);
	/**
	 * Encodes a list of three ints, while Minecraft's codec uses an int stream, which NBT stores
	 * as an int array, not a list.
	 */
	public static final Codec<BlockPos> CODEC = Codec.INT.listOf(3, 3).xmap(l -> new BlockPos(l.get(0), l.get(1), l.get(2)), p -> List.of(p.x, p.y, p.z));

	public BlockPos(int x, int y, int z) { super(x, y, z); }

	public static BlockPos containing(double x, double y, double z) {
		return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
	}

	public static BlockPos containing(Vec3 v) { return containing(v.x, v.y, v.z); }
	public long asLong() { return ((long) x & 0x3FFFFFFL) << 38 | ((long) z & 0x3FFFFFFL) << 12 | ((long) y & 0xFFFL); }

	public BlockPos offset(int dx, int dy, int dz) { return dx == 0 && dy == 0 && dz == 0 ? this : new BlockPos(x + dx, y + dy, z + dz); }
	public BlockPos offset(Vec3i v) { return offset(v.getX(), v.getY(), v.getZ()); }
	public BlockPos subtract(Vec3i v) { return offset(-v.getX(), -v.getY(), -v.getZ()); }
	public BlockPos relative(Direction d) { return offset(d.getStepX(), d.getStepY(), d.getStepZ()); }
	public BlockPos relative(Direction d, int n) { return offset(d.getStepX() * n, d.getStepY() * n, d.getStepZ() * n); }
	public BlockPos above() { return relative(Direction.UP); }
	public BlockPos above(int n) { return relative(Direction.UP, n); }
	public BlockPos below() { return relative(Direction.DOWN); }
	public BlockPos below(int n) { return relative(Direction.DOWN, n); }
	public BlockPos east() { return relative(Direction.EAST); }
	public BlockPos west() { return relative(Direction.WEST); }
	public BlockPos north(int n) { return relative(Direction.NORTH, n); }
	public BlockPos south(int n) { return relative(Direction.SOUTH, n); }
	public BlockPos east(int n) { return relative(Direction.EAST, n); }
	public BlockPos west(int n) { return relative(Direction.WEST, n); }
	public BlockPos immutable() { return this; }
	public MutableBlockPos mutable() { return new MutableBlockPos(x, y, z); }

	public static Iterable<BlockPos> betweenClosed(BlockPos a, BlockPos b) {
		int x0 = Math.min(a.x, b.x), y0 = Math.min(a.y, b.y), z0 = Math.min(a.z, b.z);
		int x1 = Math.max(a.x, b.x), y1 = Math.max(a.y, b.y), z1 = Math.max(a.z, b.z);
		return () -> new Iterator<>() {
			final MutableBlockPos cursor = new MutableBlockPos(x0 - 1, y0, z0);

			public boolean hasNext() { return cursor.x < x1 || cursor.y < y1 || cursor.z < z1; }

			public BlockPos next() {
				if (!hasNext())
					throw new NoSuchElementException();
				if (cursor.x < x1)
					cursor.x++;
				else if (cursor.y < y1) {
					cursor.x = x0;
					cursor.y++;
				} else {
					cursor.x = x0;
					cursor.y = y0;
					cursor.z++;
				}
				return cursor;
			}
		};
	}

	public static class MutableBlockPos extends BlockPos {
		public MutableBlockPos(int x, int y, int z) { super(x, y, z); }

		public MutableBlockPos set(int x, int y, int z) {
			this.x = x;
			this.y = y;
			this.z = z;
			return this;
		}

		public MutableBlockPos move(Direction d) { return move(d.getStepX(), d.getStepY(), d.getStepZ()); }
		public MutableBlockPos move(int dx, int dy, int dz) { return set(x + dx, y + dy, z + dz); }
		@Override public BlockPos offset(int dx, int dy, int dz) { return new BlockPos(x + dx, y + dy, z + dz); }
		@Override public BlockPos immutable() { return new BlockPos(x, y, z); }
	}
}
