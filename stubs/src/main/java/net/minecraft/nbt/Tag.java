// Stand-in for Minecraft's Tag: one NBT value.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.Optional;

public interface Tag {
	byte getId();

	void write(DataOutput out) throws IOException;

	default Optional<Number> asNumber() { return Optional.empty(); }
	default Optional<String> asString() { return Optional.empty(); }
}
