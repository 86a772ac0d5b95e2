// Stand-in for Minecraft's LongTag: a long NBT value.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.Optional;

public record LongTag(long value) implements Tag {
	/**
	 * Always a new tag here; Minecraft reuses cached tags for small values.
	 */
	public static LongTag valueOf(long value) { return new LongTag(value); }
	public byte getId() { return 4; }
	public void write(DataOutput out) throws IOException { out.writeLong(value); }
	public Optional<Number> asNumber() { return Optional.of(value); }
	@Override public String toString() { return value + "L"; }
}
