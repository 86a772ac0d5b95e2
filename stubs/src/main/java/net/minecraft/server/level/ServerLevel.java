// Stand-in for Minecraft's ServerLevel: a level that runs scheduled ticks, entities and block entities.
package net.minecraft.server.level;

import java.util.function.BooleanSupplier;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.entity.EntityTickList;
import net.minecraft.world.level.gamerules.GameRules;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

public class ServerLevel extends Level {
	private final MinecraftServer server;
	private final GameRules gameRules = new GameRules();
	private final EntityTickList entityTickList = new EntityTickList(entities);
	private final ServerChunkCache chunkSource = new ServerChunkCache();

	public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
		super(false, dimension, server.registryAccess());
		this.server = server;
	}

	public MinecraftServer getServer() { return server; }
	public GameRules getGameRules() { return gameRules; }
	@Override public RecipeManager recipeAccess() { return server.getRecipeManager(); }
	/**
	 * Does nothing here; in Minecraft this keeps the chunk loaded.
	 */
	public void setChunkForced(int x, int z, boolean forced) { }
	public ServerChunkCache getChunkSource() { return chunkSource; }

	/**
	 * hasTimeLeft is ignored, and weather, chunk and spawning ticks are left out of this tick.
	 */
	public void tick(BooleanSupplier hasTimeLeft) {
		gameTime++;
		runScheduledTicks();
		entityTickList.forEach(entity -> {
			if (entity.isRemoved())
				return;
			if (!NeoForge.EVENT_BUS.post(new EntityTickEvent.Pre(entity)).isCanceled()) {
				entity.tick();
				NeoForge.EVENT_BUS.post(new EntityTickEvent.Post(entity));
			}
		});
		entities.removeIf(Entity::isRemoved);
		tickBlockEntities();
	}
}
