// Stand-in for Mojang DataFixerUpper's Codec: encodes a value into a DynamicOps format and parses it back.
package com.mojang.serialization;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;
import java.util.function.Supplier;

public interface Codec<A> {
	<T> DataResult<T> encodeStart(DynamicOps<T> ops, A input);

	<T> DataResult<A> parse(DynamicOps<T> ops, T input);

	Codec<String> STRING = new Codec<>() {
		public <T> DataResult<T> encodeStart(DynamicOps<T> ops, String input) { return DataResult.success(ops.createString(input)); }
		public <T> DataResult<String> parse(DynamicOps<T> ops, T input) { return ops.getStringValue(input); }
	};
	Codec<Boolean> BOOL = new Codec<>() {
		public <T> DataResult<T> encodeStart(DynamicOps<T> ops, Boolean input) { return DataResult.success(ops.createBoolean(input)); }
		public <T> DataResult<Boolean> parse(DynamicOps<T> ops, T input) { return ops.getBooleanValue(input); }
	};
	Codec<Integer> INT = numeric(Number::intValue);
	Codec<Long> LONG = numeric(Number::longValue);
	Codec<Float> FLOAT = numeric(Number::floatValue);

	private static <N extends Number> Codec<N> numeric(Function<Number, N> convert) {
		return new Codec<>() {
			public <T> DataResult<T> encodeStart(DynamicOps<T> ops, N input) { return DataResult.success(ops.createNumeric(input)); }
			public <T> DataResult<N> parse(DynamicOps<T> ops, T input) { return ops.getNumberValue(input).map(convert); }
		};
	}

	static Codec<Integer> intRange(int min, int max) {
		return INT.validate(i -> i >= min && i <= max ? DataResult.success(i) : DataResult.error(() -> "Value " + i + " outside of range [" + min + ":" + max + "]"));
	}

	/**
	 * The supplier runs on first use and is cached in a plain field without locking, whereas
	 * DataFixerUpper memoizes it thread-safely.
	 */
	static <A> Codec<A> lazyInitialized(Supplier<Codec<A>> supplier) {
		return new Codec<>() {
			private Codec<A> codec;

			private Codec<A> codec() { return codec != null ? codec : (codec = supplier.get()); }
			public <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input) { return codec().encodeStart(ops, input); }
			public <T> DataResult<A> parse(DynamicOps<T> ops, T input) { return codec().parse(ops, input); }
		};
	}

	static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> keyCodec, Codec<V> valueCodec) {
		return new Codec<>() {
			public <T> DataResult<T> encodeStart(DynamicOps<T> ops, Map<K, V> input) {
				Map<String, T> out = new LinkedHashMap<>();
				for (Map.Entry<K, V> e : input.entrySet()) {
					// Each key must encode to a string here or the whole map fails; DataFixerUpper
					// hands the encoded key value to the ops as it is.
					DataResult<String> key = keyCodec.encodeStart(ops, e.getKey()).flatMap(ops::getStringValue);
					DataResult<T> value = valueCodec.encodeStart(ops, e.getValue());
					if (key.isError()) return key.map(k -> null);
					if (value.isError()) return value;
					out.put(key.getOrThrow(), value.getOrThrow());
				}
				return DataResult.success(ops.createMap(out));
			}

			public <T> DataResult<Map<K, V>> parse(DynamicOps<T> ops, T input) {
				return ops.getMap(input).flatMap(map -> {
					Map<K, V> out = new LinkedHashMap<>();
					for (Map.Entry<String, T> e : map.entrySet()) {
						DataResult<K> key = keyCodec.parse(ops, ops.createString(e.getKey()));
						DataResult<V> value = valueCodec.parse(ops, e.getValue()).mapError(m -> e.getKey() + ": " + m);
						if (key.isError()) return key.map(k -> null);
						if (value.isError()) return value.map(v -> null);
						out.put(key.getOrThrow(), value.getOrThrow());
					}
					return DataResult.success(out);
				});
			}
		};
	}

	default Codec<List<A>> listOf() { return listOf(0, Integer.MAX_VALUE); }

	default Codec<List<A>> listOf(int min, int max) {
		Codec<A> self = this;
		return new Codec<>() {
			private DataResult<List<A>> checkSize(List<A> list) {
				return list.size() >= min && list.size() <= max ? DataResult.success(list)
						: DataResult.error(() -> "List size " + list.size() + " outside of range [" + min + ":" + max + "]");
			}

			public <T> DataResult<T> encodeStart(DynamicOps<T> ops, List<A> input) {
				return checkSize(input).flatMap(list -> {
					List<T> out = new ArrayList<>();
					for (A a : list) {
						DataResult<T> r = self.encodeStart(ops, a);
						if (r.isError()) return r;
						out.add(r.getOrThrow());
					}
					return DataResult.success(ops.createList(out.stream()));
				});
			}

			public <T> DataResult<List<A>> parse(DynamicOps<T> ops, T input) {
				return ops.getStream(input).flatMap(stream -> {
					List<A> out = new ArrayList<>();
					for (T t : (Iterable<T>) stream::iterator) {
						DataResult<A> r = self.parse(ops, t);
						if (r.isError()) return r.map(a -> null);
						out.add(r.getOrThrow());
					}
					return checkSize(out);
				});
			}
		};
	}

	default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
		return flatXmap(a -> DataResult.success(to.apply(a)), s -> DataResult.success(from.apply(s)));
	}

	default <S> Codec<S> comapFlatMap(Function<? super A, ? extends DataResult<? extends S>> to, Function<? super S, ? extends A> from) {
		return flatXmap(to, s -> DataResult.success(from.apply(s)));
	}

	default <S> Codec<S> flatXmap(Function<? super A, ? extends DataResult<? extends S>> to, Function<? super S, ? extends DataResult<? extends A>> from) {
		Codec<A> self = this;
		return new Codec<>() {
			public <T> DataResult<T> encodeStart(DynamicOps<T> ops, S input) {
				return from.apply(input).flatMap(a -> self.encodeStart(ops, a));
			}

			public <T> DataResult<S> parse(DynamicOps<T> ops, T input) {
				return self.parse(ops, input).flatMap(a -> to.apply(a).map(s -> s));
			}
		};
	}

	default Codec<A> validate(Function<A, DataResult<A>> check) { return flatXmap(check, check); }

	default MapCodec<A> fieldOf(String name) {
		Codec<A> self = this;
		return new MapCodec<>() {
			public <T> DataResult<A> decode(DynamicOps<T> ops, Map<String, T> input) {
				T value = input.get(name);
				return value == null ? DataResult.error(() -> "No key " + name + " in " + input)
						: self.parse(ops, value).mapError(m -> name + ": " + m);
			}

			public <T> DataResult<Map<String, T>> encode(A input, DynamicOps<T> ops, Map<String, T> out) {
				return self.encodeStart(ops, input).map(t -> {
					out.put(name, t);
					return out;
				});
			}
		};
	}

	default MapCodec<Optional<A>> optionalFieldOf(String name) {
		Codec<A> self = this;
		return new MapCodec<>() {
			public <T> DataResult<Optional<A>> decode(DynamicOps<T> ops, Map<String, T> input) {
				T value = input.get(name);
				return value == null ? DataResult.success(Optional.empty())
						: self.parse(ops, value).mapError(m -> name + ": " + m).map(Optional::of);
			}

			public <T> DataResult<Map<String, T>> encode(Optional<A> input, DynamicOps<T> ops, Map<String, T> out) {
				return input.isEmpty() ? DataResult.success(out) : self.fieldOf(name).encode(input.get(), ops, out);
			}
		};
	}

	default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
		return optionalFieldOf(name).xmap(o -> o.orElse(defaultValue), a -> Objects.equals(a, defaultValue) ? Optional.empty() : Optional.of(a));
	}

	default <E> Codec<E> dispatch(String typeKey, Function<? super E, ? extends A> type, Function<? super A, ? extends MapCodec<? extends E>> codec) {
		Codec<A> self = this;
		return new Codec<>() {
			@SuppressWarnings("unchecked")
			public <T> DataResult<T> encodeStart(DynamicOps<T> ops, E input) {
				A key = type.apply(input);
				Map<String, T> out = new LinkedHashMap<>();
				return self.fieldOf(typeKey).encode(key, ops, out)
						.flatMap(m -> ((MapCodec<E>) codec.apply(key)).encode(input, ops, m))
						.map(ops::createMap);
			}

			public <T> DataResult<E> parse(DynamicOps<T> ops, T input) {
				return ops.getMap(input).flatMap(map -> self.fieldOf(typeKey).decode(ops, map)
						.flatMap(key -> codec.apply(key).decode(ops, map).map(e -> e)));
			}
		};
	}
}
