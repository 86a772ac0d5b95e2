// Stand-in for Minecraft's NbtIo: writes and reads NBT in a plain binary form (id byte, then payload).
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public final class NbtIo {
	private NbtIo() { }

	public static void writeAnyTag(Tag tag, DataOutput out) throws IOException {
		out.writeByte(tag.getId());
		tag.write(out);
	}

	public static Tag readAnyTag(DataInput in, NbtAccounter accounter) throws IOException { return read(in.readByte(), in, accounter); }

	/**
	 * No nesting depth limit here; Minecraft's accounter also caps depth.
	 */
	private static Tag read(byte id, DataInput in, NbtAccounter accounter) throws IOException {
		accounter.accountBytes(8);
		switch (id) {
			case 0: return EndTag.INSTANCE;
			case 1: return ByteTag.valueOf(in.readByte());
			case 3: return IntTag.valueOf(in.readInt());
			case 4: return LongTag.valueOf(in.readLong());
			case 5: return FloatTag.valueOf(in.readFloat());
			case 6: return DoubleTag.valueOf(in.readDouble());
			case 8: {
				String s = in.readUTF();
				accounter.accountBytes(2L * s.length());
				return StringTag.valueOf(s);
			}
			case 9: {
				int n = length(in, accounter, 4);
				ListTag list = new ListTag();
				for (int i = 0; i < n; i++) list.add(readAnyTag(in, accounter));
				return list;
			}
			case 10: {
				CompoundTag tag = new CompoundTag();
				for (byte t; (t = in.readByte()) != 0; ) tag.put(in.readUTF(), read(t, in, accounter));
				return tag;
			}
			case 11: {
				int n = length(in, accounter, 4);
				int[] a = new int[n];
				for (int i = 0; i < n; i++) a[i] = in.readInt();
				return new IntArrayTag(a);
			}
			case 12: {
				int n = length(in, accounter, 8);
				long[] a = new long[n];
				for (int i = 0; i < n; i++) a[i] = in.readLong();
				return new LongArrayTag(a);
			}
			// Ids 2 (short) and 7 (byte array) land here too, though Minecraft reads them.
			default: throw new IOException("Unknown NBT tag id " + id);
		}
	}

	private static int length(DataInput in, NbtAccounter accounter, int bytesEach) throws IOException {
		int n = in.readInt();
		if (n < 0) throw new IOException("Negative NBT length " + n);
		accounter.accountBytes((long) bytesEach * n);
		return n;
	}
}
