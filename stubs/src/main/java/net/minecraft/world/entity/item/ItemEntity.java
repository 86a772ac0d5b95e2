// Stand-in for Minecraft's ItemEntity: a dropped stack that players pick up; implements the item-entity accessor as its mixin would.
package net.minecraft.world.entity.item;

import java.util.UUID;

import mod.workling.foundation.mixin.accessor.ItemEntityAccessor;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.ItemEntityPickupEvent;

public class ItemEntity extends Entity implements ItemEntityAccessor {
	public static final EntityType<ItemEntity> TYPE = new EntityType<>((t, l) -> new ItemEntity(l, 0, 0, 0, ItemStack.EMPTY), .25f, .25f);
	private ItemStack item;
	private int pickupDelay;
	private UUID target;

	public ItemEntity(Level level, double x, double y, double z, ItemStack item) {
		super(TYPE, level);
		this.item = item;
		setPos(x, y, z);
	}

	public ItemEntity(Level level, double x, double y, double z, ItemStack item, double dx, double dy, double dz) {
		this(level, x, y, z, item);
		setDeltaMovement(new Vec3(dx, dy, dz));
	}

	public ItemStack getItem() { return item; }
	public void setDefaultPickUpDelay() { pickupDelay = 10; }
	public void setTarget(UUID target) { this.target = target; }
	@Override public int workling$getPickupDelay() { return pickupDelay; }
	@Override public UUID workling$getTarget() { return target; }
	@Override public boolean blocksBuilding() { return false; }

	/**
	 * Only counts down the pickup delay and checks nearby players, with none of Minecraft's
	 * motion, merging or despawning.
	 */
	@Override public void tick() {
		super.tick();
		if (pickupDelay > 0)
			pickupDelay--;
		if (level().isClientSide())
			return;
		for (Player player : level().getEntitiesOfClass(Player.class, getBoundingBox().inflate(1, .5, 1)))
			if (!isRemoved())
				playerTouch(player);
	}

	public void playerTouch(Player player) {
		if (player.isSpectator())
			return;
		// The event's result is ignored, so listeners cannot allow or deny pickup as they can in
		// NeoForge.
		NeoForge.EVENT_BUS.post(new ItemEntityPickupEvent.Pre(player, this));
		if (pickupDelay > 0 || target != null && !target.equals(player.getUUID()))
			return;
		player.getInventory().add(item);
		if (item.isEmpty())
			discard();
	}
}
