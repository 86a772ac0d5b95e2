// Stand-in for NeoForge's AttachmentType: data attached to entities or chunks, with how it saves and syncs.
package net.neoforged.neoforge.attachment;

import com.mojang.serialization.MapCodec;

import java.util.function.Supplier;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

public final class AttachmentType<T> {
	final Supplier<T> defaultValue;
	final MapCodec<T> serializer;
	final StreamCodec<? super RegistryFriendlyByteBuf, T> syncCodec;
	final boolean copyOnDeath;

	private AttachmentType(Builder<T> builder) {
		defaultValue = builder.defaultValue;
		serializer = builder.serializer;
		syncCodec = builder.syncCodec;
		copyOnDeath = builder.copyOnDeath;
	}

	public static <T> Builder<T> builder(Supplier<T> defaultValue) { return new Builder<>(defaultValue); }

	public static class Builder<T> {
		private final Supplier<T> defaultValue;
		private MapCodec<T> serializer;
		private StreamCodec<? super RegistryFriendlyByteBuf, T> syncCodec;
		private boolean copyOnDeath;

		private Builder(Supplier<T> defaultValue) { this.defaultValue = defaultValue; }

		public Builder<T> serialize(MapCodec<T> codec) {
			serializer = codec;
			return this;
		}

		public Builder<T> sync(StreamCodec<? super RegistryFriendlyByteBuf, T> codec) {
			syncCodec = codec;
			return this;
		}

		/**
		 * No serializer is required here, unlike NeoForge, which throws if copyOnDeath comes
		 * before serialize.
		 */
		public Builder<T> copyOnDeath() {
			copyOnDeath = true;
			return this;
		}

		public AttachmentType<T> build() { return new AttachmentType<>(this); }
	}
}
