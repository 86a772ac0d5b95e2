// Stand-in for Minecraft's GameEvent: vibrations a level announces.
package net.minecraft.world.level.gameevent;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Plain named records here; Minecraft's event constants are registry holders.
 */
public record GameEvent(String name) {
	public static final GameEvent BLOCK_PLACE = new GameEvent("block_place");
	public static final GameEvent TELEPORT = new GameEvent("teleport");

	public record Context(Entity sourceEntity, BlockState affectedState) {
		public static Context of(Entity entity) { return new Context(entity, null); }
		public static Context of(Entity entity, BlockState state) { return new Context(entity, state); }
	}
}
