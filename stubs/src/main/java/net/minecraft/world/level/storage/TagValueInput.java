// Stand-in for Minecraft's TagValueInput: a ValueInput that reads a CompoundTag.
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;

import java.util.Optional;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.RegistryOps;
import net.minecraft.util.ProblemReporter;

public final class TagValueInput implements ValueInput {
	private final RegistryOps<Tag> ops;
	private final CompoundTag tag;

	private TagValueInput(RegistryOps<Tag> ops, CompoundTag tag) {
		this.ops = ops;
		this.tag = tag;
	}

	public static ValueInput create(ProblemReporter reporter, HolderLookup.Provider registries, CompoundTag tag) {
		return new TagValueInput(registries.createSerializationContext(NbtOps.INSTANCE), tag);
	}

	@Override public <T> Optional<T> read(String key, Codec<T> codec) {
		Tag value = tag.get(key);
		// Ignores the reporter: a failed decode just gives empty, where Minecraft also reports it.
		return value == null ? Optional.empty() : codec.parse(ops, value).result();
	}
}
