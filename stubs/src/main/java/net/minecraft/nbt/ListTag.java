// Stand-in for Minecraft's ListTag: a list of NBT values.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public class ListTag extends AbstractList<Tag> implements Tag {
	private final List<Tag> list = new ArrayList<>();

	public Tag get(int index) { return list.get(index); }
	public int size() { return list.size(); }
	public Tag set(int index, Tag tag) { return list.set(index, tag); }
	public void add(int index, Tag tag) { list.add(index, tag); }
	public Tag remove(int index) { return list.remove(index); }

	public Optional<CompoundTag> getCompound(int index) {
		return index >= 0 && index < size() && list.get(index) instanceof CompoundTag c ? Optional.of(c) : Optional.empty();
	}

	public CompoundTag getCompoundOrEmpty(int index) { return getCompound(index).orElseGet(CompoundTag::new); }
	public byte getId() { return 9; }

	public ListTag copy() {
		ListTag copy = new ListTag();
		for (Tag tag : list) copy.add(tag.copy());
		return copy;
	}

	public void write(DataOutput out) throws IOException {
		out.writeInt(list.size());
		for (Tag tag : list) {
			out.writeByte(tag.getId());
			tag.write(out);
		}
	}
}
