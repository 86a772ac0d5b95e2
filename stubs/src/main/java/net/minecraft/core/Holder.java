// Stand-in for Minecraft's Holder: a registry entry, its key and its tags.
package net.minecraft.core;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public interface Holder<T> {
	T value();

	boolean is(TagKey<T> tag);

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
		/**
		 * Tags that were never bound give false here, while Minecraft's Reference throws until its
		 * tags are bound.
		 */
		@Override public boolean is(TagKey<T> tag) { return tags.contains(tag); }
		@Override public String toString() { return "Reference{" + key + "=" + value + "}"; }
	}
}
