// Stand-in for Minecraft's Language: the en_us translations of every namespace on the classpath.
package net.minecraft.locale;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.packs.resources.ResourceManager;

/**
 * On first getInstance, loads every lang/en_us.json under assets into one map; duplicate keys keep
 * the last file read.
 */
public final class Language {
	private static Language instance;
	private final Map<String, String> entries = new HashMap<>();

	private Language() {
		new ResourceManager("assets").listResources("lang", id -> id.getPath().equals("lang/en_us.json")).values().forEach(res -> {
			try (Reader reader = res.openAsReader()) {
				JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
				json.entrySet().forEach(e -> entries.put(e.getKey(), e.getValue().getAsString()));
			} catch (IOException e) { throw new UncheckedIOException(e); }
		});
	}

	public static Language getInstance() {
		if (instance == null)
			instance = new Language();
		return instance;
	}

	public boolean has(String key) { return entries.containsKey(key); }
	public String getOrDefault(String key) { return entries.getOrDefault(key, key); }
}
