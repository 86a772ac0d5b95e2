// Stand-in for Minecraft's ByteTag: a byte NBT value.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.Optional;

/**
 * Byte NBT value, id 1; valueOf(boolean) stores 1 or 0.
 */
public record ByteTag(byte value) implements Tag {
	public static ByteTag valueOf(byte value) { return new ByteTag(value); }
	public static ByteTag valueOf(boolean value) { return new ByteTag((byte) (value ? 1 : 0)); }
	public byte getId() { return 1; }
	public void write(DataOutput out) throws IOException { out.writeByte(value); }
	public Optional<Number> asNumber() { return Optional.of(value); }
	@Override public String toString() { return value + "b"; }
}
