// Stand-in for Minecraft's RegistryOps: a data format that also carries the registries.
package net.minecraft.resources;

import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.core.HolderLookup;

public final class RegistryOps<T> implements DynamicOps<T> {
	private final DynamicOps<T> delegate;

	private RegistryOps(DynamicOps<T> delegate) {
		this.delegate = delegate;
	}

	/**
	 * The registries argument is dropped; Minecraft's RegistryOps keeps it so codecs can look up
	 * registry entries through the ops.
	 */
	public static <T> RegistryOps<T> create(DynamicOps<T> delegate, HolderLookup.Provider registries) {
		return new RegistryOps<>(delegate);
	}

	public T empty() { return delegate.empty(); }
	public T createNumeric(Number value) { return delegate.createNumeric(value); }
	public DataResult<Number> getNumberValue(T input) { return delegate.getNumberValue(input); }
	public T createBoolean(boolean value) { return delegate.createBoolean(value); }
	public DataResult<Boolean> getBooleanValue(T input) { return delegate.getBooleanValue(input); }
	public T createString(String value) { return delegate.createString(value); }
	public DataResult<String> getStringValue(T input) { return delegate.getStringValue(input); }
	public T createList(Stream<T> values) { return delegate.createList(values); }
	public DataResult<Stream<T>> getStream(T input) { return delegate.getStream(input); }
	public T createMap(Map<String, T> map) { return delegate.createMap(map); }
	public DataResult<Map<String, T>> getMap(T input) { return delegate.getMap(input); }
}
