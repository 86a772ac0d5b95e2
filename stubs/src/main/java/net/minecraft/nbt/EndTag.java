// Stand-in for Minecraft's EndTag: the empty NBT value.
package net.minecraft.nbt;

import java.io.DataOutput;

public record EndTag() implements Tag {
	public static final EndTag INSTANCE = new EndTag();

	public byte getId() { return 0; }
	public void write(DataOutput out) { }
	@Override public String toString() { return "END"; }
}
