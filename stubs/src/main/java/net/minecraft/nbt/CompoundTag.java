// Stand-in for Minecraft's CompoundTag: a map of named NBT values.
package net.minecraft.nbt;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

public class CompoundTag implements Tag {
	public static final Codec<CompoundTag> CODEC = new Codec<>() {
		public <T> DataResult<T> encodeStart(DynamicOps<T> ops, CompoundTag tag) {
			return DataResult.success(NbtOps.INSTANCE.convertTo(ops, tag));
		}

		public <T> DataResult<CompoundTag> parse(DynamicOps<T> ops, T input) {
			return ops.convertTo(NbtOps.INSTANCE, input) instanceof CompoundTag c ? DataResult.success(c) : DataResult.error(() -> "Not a compound: " + input);
		}
	};
	private final Map<String, Tag> tags = new LinkedHashMap<>();

	public byte getId() { return 10; }

	public void write(DataOutput out) throws IOException {
		for (Map.Entry<String, Tag> e : tags.entrySet()) {
			out.writeByte(e.getValue().getId());
			out.writeUTF(e.getKey());
			e.getValue().write(out);
		}
		out.writeByte(0);
	}

	/**
	 * A null tag is stored here, while Minecraft's put throws IllegalArgumentException for a null
	 * value.
	 */
	public Tag put(String key, Tag tag) { return tags.put(key, tag); }
	public void putInt(String key, int value) { put(key, IntTag.valueOf(value)); }
	public void putFloat(String key, float value) { put(key, FloatTag.valueOf(value)); }
	public void putString(String key, String value) { put(key, StringTag.valueOf(value)); }
	public void putIntArray(String key, int[] value) { put(key, new IntArrayTag(value)); }
	public Tag get(String key) { return tags.get(key); }
	private Optional<Number> number(String key) { return Optional.ofNullable(tags.get(key)).flatMap(Tag::asNumber); }
	public Optional<Integer> getInt(String key) { return number(key).map(Number::intValue); }
	public Optional<Float> getFloat(String key) { return number(key).map(Number::floatValue); }

	public Optional<CompoundTag> getCompound(String key) {
		return tags.get(key) instanceof CompoundTag c ? Optional.of(c) : Optional.empty();
	}

	public Optional<int[]> getIntArray(String key) {
		return tags.get(key) instanceof IntArrayTag a ? Optional.of(a.getAsIntArray()) : Optional.empty();
	}

	public int getIntOr(String key, int fallback) { return getInt(key).orElse(fallback); }
	public float getFloatOr(String key, float fallback) { return getFloat(key).orElse(fallback); }
	public CompoundTag getCompoundOrEmpty(String key) { return getCompound(key).orElseGet(CompoundTag::new); }
	public boolean contains(String key) { return tags.containsKey(key); }
	public Set<String> keySet() { return tags.keySet(); }
	public Set<Map.Entry<String, Tag>> entrySet() { return tags.entrySet(); }
	@Override public boolean equals(Object o) { return o instanceof CompoundTag c && tags.equals(c.tags); }
	@Override public int hashCode() { return tags.hashCode(); }

	/**
	 * Keys are never quoted here, unlike Minecraft's SNBT output, which quotes keys that are not
	 * plain words.
	 */
	@Override public String toString() {
		return tags.entrySet().stream().map(e -> e.getKey() + ":" + e.getValue()).collect(Collectors.joining(",", "{", "}"));
	}
}
