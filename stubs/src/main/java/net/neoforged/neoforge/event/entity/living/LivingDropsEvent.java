// Stand-in for NeoForge's LivingDropsEvent: the items an entity drops on death.
package net.neoforged.neoforge.event.entity.living;

import java.util.Collection;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public class LivingDropsEvent extends Event implements ICancellableEvent {
	private final LivingEntity entity;
	private final Collection<ItemEntity> drops;

	/**
	 * Drops the damage source, which NeoForge's event keeps for getSource.
	 */
	public LivingDropsEvent(LivingEntity entity, DamageSource source, Collection<ItemEntity> drops) {
		this.entity = entity;
		this.drops = drops;
	}

	public LivingEntity getEntity() { return entity; }
	public Collection<ItemEntity> getDrops() { return drops; }
}
