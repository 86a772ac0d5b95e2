// Stand-in for Minecraft's Registry: ids, values, holders and tags of one registry.
package net.minecraft.core;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public class Registry<T> implements HolderLookup.RegistryLookup<T>, Iterable<T> {
	private final ResourceKey<? extends Registry<T>> key;
	private final Identifier defaultId;
	private final Map<Identifier, Holder.Reference<T>> byId = new LinkedHashMap<>();
	private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();

	public Registry(ResourceKey<? extends Registry<T>> key, Identifier defaultId) {
		this.key = key;
		this.defaultId = defaultId;
	}

	public static <V, T extends V> T register(Registry<V> registry, Identifier id, T value) {
		registry.register(ResourceKey.create(registry.key, id), value);
		return value;
	}

	public Holder.Reference<T> register(ResourceKey<T> id, T value) {
		if (byId.containsKey(id.identifier()))
			throw new IllegalStateException("Duplicate registration " + id);
		// A value already present under another id reuses its holder here, and registration is
		// never blocked by freezing; Minecraft's registry throws for a duplicate value and for any
		// registration after it is frozen.
		Holder.Reference<T> holder = byValue.containsKey(value) ? byValue.get(value) : new Holder.Reference<>(id, value);
		holder.bindKey(id);
		byId.put(id.identifier(), holder);
		byValue.put(value, holder);
		return holder;
	}

	public Holder.Reference<T> createIntrusiveHolder(T value) {
		Holder.Reference<T> holder = new Holder.Reference<>(null, value);
		byValue.put(value, holder);
		return holder;
	}

	public void bindTag(TagKey<T> tag, T value) {
		Holder.Reference<T> holder = byValue.get(value);
		holder.tags.add(tag);
	}

	@Override public ResourceKey<? extends Registry<T>> key() { return key; }

	public Identifier getKey(T value) {
		Holder.Reference<T> holder = byValue.get(value);
		return holder != null ? holder.key().identifier() : defaultId;
	}

	public T getValue(Identifier id) {
		Holder.Reference<T> holder = byId.get(id);
		return holder != null ? holder.value() : defaultId == null ? null : byId.get(defaultId).value();
	}

	public Optional<Holder.Reference<T>> get(Identifier id) { return Optional.ofNullable(byId.get(id)); }
	@Override public Optional<Holder.Reference<T>> get(ResourceKey<T> key) { return get(key.identifier()); }
	public boolean containsKey(Identifier id) { return byId.containsKey(id); }

	public Holder.Reference<T> wrapAsHolder(T value) {
		Holder.Reference<T> holder = byValue.get(value);
		if (holder == null)
			throw new IllegalStateException("Unregistered " + value + " in " + key);
		return holder;
	}

	public Set<Identifier> keySet() { return byId.keySet(); }
	public Stream<T> stream() { return byId.values().stream().map(Holder.Reference::value); }
	@Override public Iterator<T> iterator() { return stream().iterator(); }

	public Codec<T> byNameCodec() {
		return Identifier.CODEC.comapFlatMap(id -> byId.containsKey(id) ? DataResult.success(byId.get(id).value()) : DataResult.error(() -> "Unknown registry key in " + key + ": " + id), this::getKey);
	}
}
