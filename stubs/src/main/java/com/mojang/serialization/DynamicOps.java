// Stand-in for Mojang DataFixerUpper's DynamicOps: builds and reads one data format (JSON, NBT) for codecs.
package com.mojang.serialization;

import java.util.Map;
import java.util.stream.Stream;

public interface DynamicOps<T> {
	T empty();

	T createNumeric(Number value);

	DataResult<Number> getNumberValue(T input);

	T createBoolean(boolean value);

	DataResult<Boolean> getBooleanValue(T input);

	T createString(String value);

	DataResult<String> getStringValue(T input);

	T createList(Stream<T> values);

	DataResult<Stream<T>> getStream(T input);

	T createMap(Map<String, T> map);

	DataResult<Map<String, T>> getMap(T input);

	/**
	 * No branch reads booleans, so a JSON true or false converts to out.empty(); DataFixerUpper's
	 * JsonOps keeps booleans.
	 */
	default <U> U convertTo(DynamicOps<U> out, T input) {
		DataResult<Map<String, T>> map = getMap(input);
		if (map.isSuccess()) {
			Map<String, U> converted = new java.util.LinkedHashMap<>();
			map.getOrThrow().forEach((k, v) -> converted.put(k, convertTo(out, v)));
			return out.createMap(converted);
		}
		DataResult<String> string = getStringValue(input);
		if (string.isSuccess())
			return out.createString(string.getOrThrow());
		DataResult<Number> number = getNumberValue(input);
		if (number.isSuccess())
			return out.createNumeric(number.getOrThrow());
		DataResult<Stream<T>> list = getStream(input);
		if (list.isSuccess())
			return out.createList(list.getOrThrow().map(v -> convertTo(out, v)));
		return out.empty();
	}
}
