// Stand-in for Minecraft's Holder: a registry entry, its key and its tags.
package net.minecraft.core;

import java.util.HashSet;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public interface Holder<T> {
	T value();

	boolean is(TagKey<T> tag);

	Optional<ResourceKey<T>> unwrapKey();

	default boolean is(ResourceKey<T> key) { return unwrapKey().filter(key::equals).isPresent(); }
	default Stream<TagKey<T>> tags() { return Stream.empty(); }

	static <T> Holder<T> direct(T value) {
		return new Holder<>() {
			public T value() { return value; }
			public boolean is(TagKey<T> tag) { return false; }
			public Optional<ResourceKey<T>> unwrapKey() { return Optional.empty(); }
		};
	}

	class Reference<T> implements Holder<T> {
		private ResourceKey<T> key;
		private final T value;
		final Set<TagKey<T>> tags = new HashSet<>();

		Reference(ResourceKey<T> key, T value) {
			this.key = key;
			this.value = value;
		}

		void bindKey(ResourceKey<T> key) { this.key = key; }
		public ResourceKey<T> key() { return key; }
		@Override public T value() { return value; }
		@Override public boolean is(TagKey<T> tag) { return tags.contains(tag); }
		@Override public Optional<ResourceKey<T>> unwrapKey() { return Optional.of(key); }
		@Override public Stream<TagKey<T>> tags() { return tags.stream(); }
		@Override public String toString() { return "Reference{" + key + "=" + value + "}"; }
	}
}
