// Stand-in for Minecraft's ResourceKey: an id within a named registry.
package net.minecraft.resources;

import net.minecraft.core.Registry;

public final class ResourceKey<T> implements Comparable<ResourceKey<?>> {
	private final Identifier registryName;
	private final Identifier identifier;

	private ResourceKey(Identifier registryName, Identifier identifier) {
		this.registryName = registryName;
		this.identifier = identifier;
	}

	public static <T> ResourceKey<T> create(ResourceKey<? extends Registry<T>> registry, Identifier id) {
		// Builds a new key each time; Minecraft interns keys, so equal keys are the same object.
		return new ResourceKey<>(registry.identifier, id);
	}

	public static <T> ResourceKey<Registry<T>> createRegistryKey(Identifier id) {
		return new ResourceKey<>(Identifier.withDefaultNamespace("root"), id);
	}

	public Identifier identifier() { return identifier; }

	@Override public int compareTo(ResourceKey<?> o) {
		int registry = registryName.compareTo(o.registryName);
		return registry != 0 ? registry : identifier.compareTo(o.identifier);
	}

	@Override public boolean equals(Object o) {
		return o instanceof ResourceKey<?> k && k.registryName.equals(registryName) && k.identifier.equals(identifier);
	}

	@Override public int hashCode() { return 31 * registryName.hashCode() + identifier.hashCode(); }
	@Override public String toString() { return "ResourceKey[" + registryName + " / " + identifier + "]"; }
}
