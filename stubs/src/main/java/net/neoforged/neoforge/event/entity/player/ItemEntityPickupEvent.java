// Stand-in for NeoForge's ItemEntityPickupEvent: a player touching a dropped item.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.Event;

public abstract class ItemEntityPickupEvent extends Event {
	private final Player player;
	private final ItemEntity item;

	protected ItemEntityPickupEvent(Player player, ItemEntity item) {
		this.player = player;
		this.item = item;
	}

	public Player getPlayer() { return player; }
	public ItemEntity getItemEntity() { return item; }

	/**
	 * Lacks NeoForge's TriState pickup override, canPickup and setCanPickup.
	 */
	public static class Pre extends ItemEntityPickupEvent {
		public Pre(Player player, ItemEntity item) { super(player, item); }
	}
}
