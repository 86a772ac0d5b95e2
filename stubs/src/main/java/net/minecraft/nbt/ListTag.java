// Stand-in for Minecraft's ListTag: a list of NBT values.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class ListTag extends AbstractList<Tag> implements Tag {
	private final List<Tag> list = new ArrayList<>();

	public Tag get(int index) { return list.get(index); }
	public int size() { return list.size(); }
	public Tag set(int index, Tag tag) { return list.set(index, tag); }
	public void add(int index, Tag tag) { list.add(index, tag); }
	public Tag remove(int index) { return list.remove(index); }

	public byte getId() { return 9; }

	/**
	 * Writes the count, then an id per element; Minecraft writes one element id before the count.
	 */
	public void write(DataOutput out) throws IOException {
		out.writeInt(list.size());
		for (Tag tag : list) {
			out.writeByte(tag.getId());
			tag.write(out);
		}
	}
}
