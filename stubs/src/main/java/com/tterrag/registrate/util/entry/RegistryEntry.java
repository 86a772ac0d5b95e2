// Stand-in for Registrate's RegistryEntry: a registered entry, read through its holder.
package com.tterrag.registrate.util.entry;

import java.util.function.Supplier;

import net.minecraft.resources.Identifier;
import net.neoforged.neoforge.registries.DeferredHolder;

public class RegistryEntry<R, T extends R> implements Supplier<T> {
	private final DeferredHolder<R, T> delegate;

	public RegistryEntry(DeferredHolder<R, T> delegate) { this.delegate = delegate; }
	@Override public T get() { return delegate.get(); }
	public Identifier getId() { return delegate.getId(); }
}
