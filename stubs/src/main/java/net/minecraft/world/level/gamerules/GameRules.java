// Stand-in for Minecraft's GameRules: the level's rule values.
package net.minecraft.world.level.gamerules;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.MinecraftServer;

public class GameRules {
	public static final GameRule<Boolean> KEEP_INVENTORY = new GameRule<>(false);
	private final Map<GameRule<?>, Object> values = new HashMap<>();

	@SuppressWarnings("unchecked")
	public <T> T get(GameRule<T> rule) { return (T) values.getOrDefault(rule, rule.defaultValue()); }
	/**
	 * Ignores the server, which Minecraft's version notifies of the change.
	 */
	public <T> void set(GameRule<T> rule, T value, MinecraftServer server) { values.put(rule, value); }
	public record GameRule<T>(T defaultValue) { }
}
