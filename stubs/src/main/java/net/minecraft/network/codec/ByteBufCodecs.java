// Stand-in for Minecraft's ByteBufCodecs: stream codecs for primitives, strings, NBT and collections.
package net.minecraft.network.codec;

import com.mojang.serialization.Codec;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;
import net.minecraft.nbt.NbtAccounter;
import net.minecraft.nbt.NbtIo;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.network.RegistryFriendlyByteBuf;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.IntFunction;

public interface ByteBufCodecs {
	StreamCodec<ByteBuf, Boolean> BOOL = StreamCodec.of(ByteBuf::writeBoolean, ByteBuf::readBoolean);
	StreamCodec<ByteBuf, Float> FLOAT = StreamCodec.of(ByteBuf::writeFloat, ByteBuf::readFloat);
	StreamCodec<ByteBuf, Integer> VAR_INT = StreamCodec.of((b, v) -> {
		int x = v;
		for (; (x & ~0x7F) != 0; x >>>= 7) b.writeByte(x & 0x7F | 0x80);
		b.writeByte(x);
	}, b -> {
		int x = 0;
		for (int shift = 0; shift < 35; shift += 7) {
			byte y = b.readByte();
			x |= (y & 0x7F) << shift;
			if ((y & 0x80) == 0) return x;
		}
		throw new IllegalStateException("VarInt too long");
	});
	/**
	 * No length cap here; Minecraft's STRING_UTF8 rejects strings over 32767 characters.
	 */
	StreamCodec<ByteBuf, String> STRING_UTF8 = StreamCodec.of((b, s) -> {
		byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
		VAR_INT.encode(b, bytes.length);
		b.writeBytes(bytes);
	}, b -> {
		int length = VAR_INT.decode(b);
		if (length < 0 || length > b.readableBytes()) throw new IllegalStateException("String of " + length + " bytes, " + b.readableBytes() + " readable");
		return b.readCharSequence(length, StandardCharsets.UTF_8).toString();
	});
	StreamCodec<ByteBuf, Tag> TAG = StreamCodec.of((b, t) -> {
		try {
			NbtIo.writeAnyTag(t, new ByteBufOutputStream(b));
		} catch (IOException e) { throw new UncheckedIOException(e); }
	}, b -> {
		try {
			return NbtIo.readAnyTag(new ByteBufInputStream(b), NbtAccounter.create(2097152L));
		} catch (IOException e) { throw new UncheckedIOException(e); }
	});

	static <T> StreamCodec<ByteBuf, T> fromCodec(Codec<T> codec) {
		return TAG.map(t -> codec.parse(NbtOps.INSTANCE, t).getOrThrow(), v -> codec.encodeStart(NbtOps.INSTANCE, v).getOrThrow());
	}

	/**
	 * Ignores the buffer's registries and parses with plain NbtOps, where Minecraft uses
	 * RegistryOps built from the buffer's registry access.
	 */
	static <T> StreamCodec<RegistryFriendlyByteBuf, T> fromCodecWithRegistries(Codec<T> codec) { return fromCodec(codec).cast(); }

	static <B extends ByteBuf, V, C extends Collection<V>> StreamCodec<B, C> collection(IntFunction<C> factory, StreamCodec<? super B, V> codec) {
		return collection(factory, codec, Integer.MAX_VALUE);
	}

	static <B extends ByteBuf, V, C extends Collection<V>> StreamCodec<B, C> collection(IntFunction<C> factory, StreamCodec<? super B, V> codec, int max) {
		return StreamCodec.of((b, c) -> {
			VAR_INT.encode(b, checkSize(c.size(), max));
			c.forEach(v -> codec.encode(b, v));
		}, b -> {
			int size = checkSize(VAR_INT.decode(b), max);
			C c = factory.apply(Math.min(size, 65536));
			for (int i = 0; i < size; i++) c.add(codec.decode(b));
			return c;
		});
	}

	static <B extends ByteBuf, V> StreamCodec.CodecOperation<B, V, List<V>> list() { return codec -> collection(ArrayList::new, codec); }

	private static int checkSize(int size, int max) {
		if (size < 0 || size > max) throw new IllegalStateException("Size " + size + " outside of 0.." + max);
		return size;
	}
}
