// Stand-in for Mojang DataFixerUpper's RecordCodecBuilder: a map codec built from named fields and a constructor.
package com.mojang.serialization.codecs;

import com.mojang.datafixers.util.Function3;
import com.mojang.datafixers.util.Function4;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapCodec;

import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Function;

@SuppressWarnings("unchecked")
public final class RecordCodecBuilder<O, F> {
	private final Function<O, F> getter;
	private final MapCodec<F> codec;

	private RecordCodecBuilder(Function<O, F> getter, MapCodec<F> codec) {
		this.getter = getter;
		this.codec = codec;
	}

	public static <O, F> RecordCodecBuilder<O, F> of(Function<O, F> getter, MapCodec<F> codec) {
		return new RecordCodecBuilder<>(getter, codec);
	}

	public static <O> Codec<O> create(Function<Instance<O>, ? extends RecordCodecBuilder<O, O>> builder) {
		return mapCodec(builder).codec();
	}

	public static <O> MapCodec<O> mapCodec(Function<Instance<O>, ? extends RecordCodecBuilder<O, O>> builder) {
		RecordCodecBuilder<O, O> record = builder.apply(new Instance<>());
		return record.codec;
	}

	public static final class Instance<O> {
		/**
		 * Only one to four fields can be grouped in this stub; DataFixerUpper's Instance.group
		 * takes up to sixteen.
		 */
		public <T1> P1<O, T1> group(RecordCodecBuilder<O, T1> f1) { return new P1<>(f1); }
		public <T1, T2> P2<O, T1, T2> group(RecordCodecBuilder<O, T1> f1, RecordCodecBuilder<O, T2> f2) { return new P2<>(f1, f2); }

		public <T1, T2, T3> P3<O, T1, T2, T3> group(RecordCodecBuilder<O, T1> f1, RecordCodecBuilder<O, T2> f2, RecordCodecBuilder<O, T3> f3) {
			return new P3<>(f1, f2, f3);
		}

		public <T1, T2, T3, T4> P4<O, T1, T2, T3, T4> group(RecordCodecBuilder<O, T1> f1, RecordCodecBuilder<O, T2> f2, RecordCodecBuilder<O, T3> f3, RecordCodecBuilder<O, T4> f4) {
			return new P4<>(f1, f2, f3, f4);
		}
	}

	public abstract static class Product<O> {
		private final RecordCodecBuilder<O, Object>[] fields;

		Product(RecordCodecBuilder<?, ?>[] fields) { this.fields = (RecordCodecBuilder<O, Object>[]) fields; }

		RecordCodecBuilder<O, O> build(Function<Object[], O> make) {
			return of(Function.identity(), new MapCodec<>() {
				public <T> DataResult<O> decode(DynamicOps<T> ops, Map<String, T> input) {
					Object[] args = new Object[fields.length];
					for (int i = 0; i < fields.length; i++) {
						DataResult<Object> r = fields[i].codec.decode(ops, input);
						// Decoding stops at the first field that fails and returns only that
						// field's message; DataFixerUpper decodes every field and joins the error
						// messages of all that fail.
						if (r.isError()) return r.map(x -> null);
						args[i] = r.getOrThrow();
					}
					return DataResult.success(make.apply(args));
				}

				public <T> DataResult<Map<String, T>> encode(O input, DynamicOps<T> ops, Map<String, T> out) {
					for (RecordCodecBuilder<O, Object> f : fields) {
						DataResult<Map<String, T>> r = f.codec.encode(f.getter.apply(input), ops, out);
						if (r.isError()) return r;
					}
					return DataResult.success(out);
				}
			});
		}
	}

	public static final class P1<O, T1> extends Product<O> {
		P1(RecordCodecBuilder<?, ?>... fields) { super(fields); }
		/**
		 * The instance argument is ignored, since the fields were already fixed by group.
		 */
		public RecordCodecBuilder<O, O> apply(Instance<O> instance, Function<T1, O> f) { return build(a -> f.apply((T1) a[0])); }
	}

	public static final class P2<O, T1, T2> extends Product<O> {
		P2(RecordCodecBuilder<?, ?>... fields) { super(fields); }

		public RecordCodecBuilder<O, O> apply(Instance<O> instance, BiFunction<T1, T2, O> f) {
			return build(a -> f.apply((T1) a[0], (T2) a[1]));
		}
	}

	public static final class P3<O, T1, T2, T3> extends Product<O> {
		P3(RecordCodecBuilder<?, ?>... fields) { super(fields); }

		public RecordCodecBuilder<O, O> apply(Instance<O> instance, Function3<T1, T2, T3, O> f) {
			return build(a -> f.apply((T1) a[0], (T2) a[1], (T3) a[2]));
		}
	}

	public static final class P4<O, T1, T2, T3, T4> extends Product<O> {
		P4(RecordCodecBuilder<?, ?>... fields) { super(fields); }

		public RecordCodecBuilder<O, O> apply(Instance<O> instance, Function4<T1, T2, T3, T4, O> f) {
			return build(a -> f.apply((T1) a[0], (T2) a[1], (T3) a[2], (T4) a[3]));
		}
	}
}
