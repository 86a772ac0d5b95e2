// Stand-in for NeoForge's AttachmentHolder: keeps, saves and syncs an object's attachments.
package net.neoforged.neoforge.attachment;

import com.mojang.serialization.DataResult;

import io.netty.buffer.Unpooled;

import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.resources.Identifier;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public abstract class AttachmentHolder {
	private final Map<AttachmentType<?>, Object> attachments = new IdentityHashMap<>();
	private final Map<AttachmentType<?>, Object> synced = new IdentityHashMap<>();

	@SuppressWarnings("unchecked")
	public <T> T getData(Supplier<AttachmentType<T>> type) {
		return (T) attachments.computeIfAbsent(type.get(), t -> t.defaultValue.get());
	}

	public <T> T setData(Supplier<AttachmentType<T>> type, T data) {
		@SuppressWarnings("unchecked") T old = (T) attachments.put(type.get(), data);
		return old;
	}

	public boolean hasData(Supplier<? extends AttachmentType<?>> type) { return attachments.containsKey(type.get()); }

	@SuppressWarnings("unchecked")
	public <T> T getExistingDataOrNull(Supplier<AttachmentType<T>> type) { return (T) attachments.get(type.get()); }

	@SuppressWarnings("unchecked")
	public <T> T removeData(Supplier<AttachmentType<T>> type) { return (T) attachments.remove(type.get()); }

	/**
	 * Instead of sending the value to clients as NeoForge does, round-trips it through a byte
	 * buffer and keeps the decoded copy for syncedData; types with no sync codec are skipped.
	 */
	public <T> void syncData(Supplier<AttachmentType<T>> type) {
		AttachmentType<T> t = type.get();
		T value = getData(type);
		if (t.syncCodec == null)
			return;
		RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer(), RegistryAccess.withData(Map.of()));
		t.syncCodec.encode(buf, value);
		synced.put(t, t.syncCodec.decode(buf));
	}

	@SuppressWarnings("unchecked")
	public <T> T syncedData(Supplier<AttachmentType<T>> type) { return (T) synced.get(type.get()); }

	public CompoundTag serializeAttachments(HolderLookup.Provider registries) {
		CompoundTag tag = new CompoundTag();
		attachments.forEach((type, value) -> {
			if (type.serializer != null)
				tag.put(NeoForgeRegistries.ATTACHMENT_TYPES.getKey(type).toString(), encode(type, value, registries));
		});
		return tag;
	}

	@SuppressWarnings("unchecked")
	private static <T> Tag encode(AttachmentType<T> type, Object value, HolderLookup.Provider registries) {
		var ops = registries.createSerializationContext(NbtOps.INSTANCE);
		return type.serializer.encode((T) value, ops, new LinkedHashMap<>()).map(ops::createMap).getOrThrow();
	}

	public void deserializeAttachments(HolderLookup.Provider registries, CompoundTag tag) {
		var ops = registries.createSerializationContext(NbtOps.INSTANCE);
		for (String key : tag.keySet()) {
			AttachmentType<?> type = NeoForgeRegistries.ATTACHMENT_TYPES.getValue(Identifier.parse(key));
			if (type != null && type.serializer != null)
				attachments.put(type, ops.getMap(tag.get(key)).flatMap(m -> (DataResult<Object>) (DataResult<?>) type.serializer.decode(ops, m)).getOrThrow());
		}
	}

	/**
	 * Shares the same value objects with the new holder, where NeoForge gives it copies made by
	 * each type's copy handler.
	 */
	protected void copyAttachmentsOnDeath(AttachmentHolder from) {
		from.attachments.forEach((type, value) -> {
			if (type.copyOnDeath)
				attachments.put(type, value);
		});
	}
}
