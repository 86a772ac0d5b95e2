// Stand-in for Minecraft's NbtOps: DynamicOps over NBT tags.
package net.minecraft.nbt;

import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;

public class NbtOps implements DynamicOps<Tag> {
	public static final NbtOps INSTANCE = new NbtOps();

	public Tag empty() { return EndTag.INSTANCE; }

	public Tag createNumeric(Number value) {
		if (value instanceof Integer i) return IntTag.valueOf(i);
		if (value instanceof Long l) return LongTag.valueOf(l);
		if (value instanceof Byte b) return ByteTag.valueOf(b);
		if (value instanceof Float f) return FloatTag.valueOf(f);
		return DoubleTag.valueOf(value.doubleValue());
	}

	public DataResult<Number> getNumberValue(Tag input) { return result(input.asNumber(), "Not a number: ", input); }
	public Tag createBoolean(boolean value) { return ByteTag.valueOf(value); }
	public DataResult<Boolean> getBooleanValue(Tag input) { return getNumberValue(input).map(n -> n.intValue() != 0); }
	public Tag createString(String value) { return StringTag.valueOf(value); }
	public DataResult<String> getStringValue(Tag input) { return result(input.asString(), "Not a string: ", input); }

	/**
	 * createIntList and createLongList are not overridden, so int and long streams become ListTags
	 * here through the DynamicOps defaults; Minecraft builds IntArrayTag and LongArrayTag for
	 * them.
	 */
	public Tag createList(Stream<Tag> values) {
		ListTag list = new ListTag();
		values.forEach(list::add);
		return list;
	}

	public DataResult<Stream<Tag>> getStream(Tag input) {
		if (input instanceof ListTag l) return DataResult.success(l.stream());
		if (input instanceof IntArrayTag a) return DataResult.success(Arrays.stream(a.getAsIntArray()).mapToObj(IntTag::valueOf));
		if (input instanceof LongArrayTag a) return DataResult.success(Arrays.stream(a.getAsLongArray()).mapToObj(LongTag::valueOf));
		return DataResult.error(() -> "Not a list: " + input);
	}

	public Tag createMap(Map<String, Tag> map) {
		CompoundTag tag = new CompoundTag();
		map.forEach((k, v) -> {
			if (!(v instanceof EndTag)) tag.put(k, v);
		});
		return tag;
	}

	public DataResult<Map<String, Tag>> getMap(Tag input) {
		if (!(input instanceof CompoundTag c)) return DataResult.error(() -> "Not a map: " + input);
		Map<String, Tag> map = new LinkedHashMap<>();
		c.entrySet().forEach(e -> map.put(e.getKey(), e.getValue()));
		return DataResult.success(map);
	}

	private static <R> DataResult<R> result(Optional<R> value, String error, Tag input) {
		return value.map(DataResult::success).orElseGet(() -> DataResult.error(() -> error + input));
	}
}
