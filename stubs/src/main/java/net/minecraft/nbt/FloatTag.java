// Stand-in for Minecraft's FloatTag: a float NBT value.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.Optional;

/**
 * Float NBT value with id 5 and suffix f.
 */
public record FloatTag(float value) implements Tag {
	public static FloatTag valueOf(float value) { return new FloatTag(value); }
	public byte getId() { return 5; }
	public void write(DataOutput out) throws IOException { out.writeFloat(value); }
	public Optional<Number> asNumber() { return Optional.of(value); }
	@Override public String toString() { return value + "f"; }
}
