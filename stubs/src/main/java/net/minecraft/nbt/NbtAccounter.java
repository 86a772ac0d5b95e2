// Stand-in for Minecraft's NbtAccounter: counts the bytes an NBT read allocates, up to a quota.
package net.minecraft.nbt;

public class NbtAccounter {
	private final long quota;
	private long usage;

	private NbtAccounter(long quota) { this.quota = quota; }
	public static NbtAccounter create(long quota) { return new NbtAccounter(quota); }

	public void accountBytes(long bytes) {
		usage += bytes;
		if (usage > quota) throw new IllegalStateException("NBT read of " + usage + " bytes is over its quota of " + quota);
	}
}
