// Stand-in for Minecraft's IntArrayTag: an int array NBT value.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;

/**
 * Int array NBT value, id 11, written as length then each int.
 */
public final class IntArrayTag implements Tag {
	private final int[] data;

	public IntArrayTag(int[] data) { this.data = data; }
	public int[] getAsIntArray() { return data; }
	public byte getId() { return 11; }

	public void write(DataOutput out) throws IOException {
		out.writeInt(data.length);
		for (int v : data) out.writeInt(v);
	}

	@Override public boolean equals(Object o) { return o instanceof IntArrayTag t && Arrays.equals(data, t.data); }
	@Override public int hashCode() { return Arrays.hashCode(data); }
	@Override public String toString() { return "[I;" + Arrays.toString(data).substring(1).replace(" ", ""); }
}
