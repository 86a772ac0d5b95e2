// Stand-in for Minecraft's DoubleTag: a double NBT value.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.Optional;

/**
 * Double NBT value with id 6 and suffix d.
 */
public record DoubleTag(double value) implements Tag {
	public static DoubleTag valueOf(double value) { return new DoubleTag(value); }
	public byte getId() { return 6; }
	public void write(DataOutput out) throws IOException { out.writeDouble(value); }
	public Optional<Number> asNumber() { return Optional.of(value); }
	@Override public String toString() { return value + "d"; }
}
