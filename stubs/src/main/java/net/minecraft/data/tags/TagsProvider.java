// Stand-in for Minecraft's TagsProvider: builds tags of one registry and writes them as tag JSON.
package net.minecraft.data.tags;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public abstract class TagsProvider<T> implements DataProvider {
	private final PackOutput output;
	private final ResourceKey<? extends Registry<T>> registryKey;
	private final CompletableFuture<HolderLookup.Provider> lookupProvider;
	private final Map<TagKey<T>, JsonArray> builders = new LinkedHashMap<>();

	protected TagsProvider(PackOutput output, ResourceKey<? extends Registry<T>> registryKey, CompletableFuture<HolderLookup.Provider> lookupProvider, String modId) {
		this.output = output;
		this.registryKey = registryKey;
		this.lookupProvider = lookupProvider;
	}

	protected abstract void addTags(HolderLookup.Provider provider);

	protected TagAppender<T> tag(TagKey<T> tag) { return new TagAppender<>(builders.computeIfAbsent(tag, t -> new JsonArray())); }

	@Override public CompletableFuture<?> run(CachedOutput cache) {
		return lookupProvider.thenAccept(provider -> {
			addTags(provider);
			Identifier registry = registryKey.identifier();
			String dir = "tags/" + (registry.getNamespace().equals("minecraft") ? "" : registry.getNamespace() + "/") + registry.getPath();
			// Tags are written without checking that required ids exist, while Minecraft's
			// provider fails the run on missing references.
			builders.forEach((tag, values) -> {
				JsonObject json = new JsonObject();
				json.add("values", values);
				Path file = output.getOutputFolder(PackOutput.Target.DATA_PACK).resolve(tag.location().getNamespace()).resolve(dir).resolve(tag.location().getPath() + ".json");
				try {
					cache.writeIfNeeded(file, new GsonBuilder().setPrettyPrinting().create().toJson(json).getBytes(StandardCharsets.UTF_8));
				} catch (IOException e) { throw new UncheckedIOException(e); }
			});
		});
	}

	public static class TagAppender<T> {
		private final JsonArray values;

		TagAppender(JsonArray values) { this.values = values; }

		public TagAppender<T> add(ResourceKey<T> key) {
			values.add(key.identifier().toString());
			return this;
		}

		public TagAppender<T> addOptional(ResourceKey<T> key) {
			JsonObject entry = new JsonObject();
			entry.addProperty("id", key.identifier().toString());
			entry.addProperty("required", false);
			values.add(entry);
			return this;
		}
	}
}
