// Stand-in for Minecraft's RegistryAccess: the game's registries, looked up by key.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;

public interface RegistryAccess extends HolderLookup.Provider {
	@Override <T> Optional<Registry<T>> lookup(ResourceKey<? extends Registry<? extends T>> key);

	@Override default <T> Registry<T> lookupOrThrow(ResourceKey<? extends Registry<? extends T>> key) {
		return this.<T>lookup(key).orElseThrow(() -> new IllegalStateException("Registry " + key + " not found"));
	}

	static RegistryAccess withData(Map<ResourceKey<?>, Registry<?>> data) {
		Map<ResourceKey<?>, Registry<?>> all = new LinkedHashMap<>(data);
		return new RegistryAccess() {
			@SuppressWarnings("unchecked")
			public <T> Optional<Registry<T>> lookup(ResourceKey<? extends Registry<? extends T>> key) {
				Registry<?> r = all.get(key);
				// Keys not in the given map fall back to the built-in registries here, while
				// Minecraft's map-backed access gives an empty result for them.
				return r != null ? Optional.of((Registry<T>) r) : BuiltInRegistries.registry(key);
			}
		};
	}
}
