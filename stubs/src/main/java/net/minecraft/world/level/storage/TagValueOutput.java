// Stand-in for Minecraft's TagValueOutput: a ValueOutput that builds a CompoundTag.
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.RegistryOps;
import net.minecraft.util.ProblemReporter;

public final class TagValueOutput implements ValueOutput {
	private final RegistryOps<Tag> ops;
	private final CompoundTag tag = new CompoundTag();

	private TagValueOutput(RegistryOps<Tag> ops) { this.ops = ops; }

	public static TagValueOutput createWithContext(ProblemReporter reporter, HolderLookup.Provider registries) {
		return new TagValueOutput(registries.createSerializationContext(NbtOps.INSTANCE));
	}

	/**
	 * Throws on an encoding failure, where Minecraft reports it to the reporter and keeps going.
	 */
	@Override public <T> void store(String key, Codec<T> codec, T value) { tag.put(key, codec.encodeStart(ops, value).getOrThrow()); }
	public CompoundTag buildResult() { return tag; }
}
