// Stand-in for Minecraft's StringTag: a string NBT value.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.Optional;

public record StringTag(String value) implements Tag {
	public static StringTag valueOf(String value) { return new StringTag(value); }
	public byte getId() { return 8; }
	public void write(DataOutput out) throws IOException { out.writeUTF(value); }
	public Optional<String> asString() { return Optional.of(value); }
	/**
	 * Always double-quoted; Minecraft may pick single quotes instead.
	 */
	@Override public String toString() { return '"' + value.replace("\\", "\\\\").replace("\"", "\\\"") + '"'; }
}
