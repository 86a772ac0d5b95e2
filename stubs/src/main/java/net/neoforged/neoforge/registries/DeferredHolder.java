// Stand-in for NeoForge's DeferredHolder: a registry entry that is filled in when its registry registers.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public class DeferredHolder<R, T extends R> implements Supplier<T> {
	private final ResourceKey<R> key;
	private T value;

	protected DeferredHolder(ResourceKey<R> key) { this.key = key; }
	void bind(T value) { this.value = value; }

	@Override public T get() {
		if (value == null)
			throw new NullPointerException("Trying to access unbound value: " + key);
		return value;
	}

	public Identifier getId() { return key.identifier(); }
	public ResourceKey<R> getKey() { return key; }
}
