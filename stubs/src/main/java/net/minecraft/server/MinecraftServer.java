// Stand-in for Minecraft's MinecraftServer: data registries, recipes, loot tables and the levels of a world.
package net.minecraft.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;

public class MinecraftServer {
	private final RegistryAccess registryAccess;
	private final RecipeManager recipeManager;
	private final Map<Identifier, JsonElement> lootTables = new HashMap<>();
	private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();

	public MinecraftServer(ResourceManager data) {
		Registry<DamageType> damageTypes = new Registry<>(Registries.DAMAGE_TYPE, null);
		data.listResources("damage_type", id -> id.getPath().endsWith(".json")).forEach((file, res) -> damageTypes.register(
			ResourceKey.create(Registries.DAMAGE_TYPE, strip(file, "damage_type/")), DamageType.DIRECT_CODEC.parse(JsonOps.INSTANCE, read(res)).getOrThrow()));
		// Damage types are the only data-driven registry built here; Minecraft loads every data
		// registry from the data packs, along with tags.
		registryAccess = RegistryAccess.withData(Map.of(Registries.DAMAGE_TYPE, damageTypes));
		recipeManager = new RecipeManager();
		data.listResources("recipe", id -> id.getPath().endsWith(".json")).forEach((file, res) -> recipeManager.load(strip(file, "recipe/"), read(res), registryAccess));
		// Loot tables stay raw JSON keyed by id; Minecraft parses them into loot table objects.
		data.listResources("loot_table", id -> id.getPath().endsWith(".json")).forEach((file, res) -> lootTables.put(strip(file, "loot_table/"), read(res)));
		for (ResourceKey<Level> key : java.util.List.of(Level.OVERWORLD, Level.NETHER, Level.END))
			levels.put(key, new ServerLevel(this, key));
	}

	private static Identifier strip(Identifier file, String prefix) {
		String path = file.getPath();
		return file.withPath(path.substring(prefix.length(), path.length() - ".json".length()));
	}

	private static JsonElement read(Resource res) {
		try (Reader reader = res.openAsReader()) {
			return JsonParser.parseReader(reader);
		} catch (IOException e) { throw new UncheckedIOException(e); }
	}

	public RegistryAccess registryAccess() { return registryAccess; }
	public RecipeManager getRecipeManager() { return recipeManager; }
	public JsonElement getLootTable(Identifier id) { return lootTables.get(id); }
	public ServerLevel getLevel(ResourceKey<Level> key) { return levels.get(key); }
}
