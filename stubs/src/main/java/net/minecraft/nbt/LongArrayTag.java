// Stand-in for Minecraft's LongArrayTag: a long array NBT value.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;

public final class LongArrayTag implements Tag {
	private final long[] data;

	public LongArrayTag(long[] data) { this.data = data; }
	public long[] getAsLongArray() { return data; }
	public byte getId() { return 12; }

	public void write(DataOutput out) throws IOException {
		out.writeInt(data.length);
		for (long v : data) out.writeLong(v);
	}

	@Override public boolean equals(Object o) { return o instanceof LongArrayTag t && Arrays.equals(data, t.data); }
	@Override public int hashCode() { return Arrays.hashCode(data); }
	/**
	 * Prints elements without the L suffix Minecraft puts on each, giving [L;1,2].
	 */
	@Override public String toString() { return "[L;" + Arrays.toString(data).substring(1).replace(" ", ""); }
}
