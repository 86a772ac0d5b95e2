// Stand-in for Minecraft's LivingEntity: health, hands, item use and death drops.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;

public abstract class LivingEntity extends Entity {
	private float health;
	private float maxHealth;
	private ItemStack mainHand = ItemStack.EMPTY;
	private ItemStack offHand = ItemStack.EMPTY;
	private InteractionHand usedHand;
	private int useItemRemaining;

	protected LivingEntity(EntityType<?> type, Level level, float maxHealth) {
		super(type, level);
		this.maxHealth = maxHealth;
		this.health = maxHealth;
	}

	public float getHealth() { return health; }
	public void setHealth(float health) { this.health = Math.max(0, Math.min(health, maxHealth)); }
	public float getMaxHealth() { return maxHealth; }

	public void heal(float amount) {
		if (health > 0)
			setHealth(health + amount);
	}

	public boolean isDeadOrDying() { return health <= 0; }
	@Override public boolean isAlive() { return super.isAlive() && health > 0; }

	/**
	 * Takes the amount straight off health, with none of Minecraft's armour, invulnerability or
	 * hurt cooldown.
	 */
	public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
		if (isDeadOrDying())
			return false;
		setHealth(health - amount);
		if (isDeadOrDying())
			die(source);
		return true;
	}

	public void die(DamageSource source) {
		if (!(level() instanceof ServerLevel server))
			return;
		List<ItemEntity> drops = new ArrayList<>();
		dropAllDeathLoot(server, drops);
		LivingDropsEvent event = NeoForge.EVENT_BUS.post(new LivingDropsEvent(this, source, drops));
		if (!event.isCanceled())
			event.getDrops().forEach(server::addFreshEntity);
	}

	/**
	 * Drops nothing here, so the event's drop list starts empty unless a subclass adds to it.
	 */
	protected void dropAllDeathLoot(ServerLevel level, List<ItemEntity> drops) { }

	public ItemStack getItemInHand(InteractionHand hand) {
		return hand == InteractionHand.MAIN_HAND ? getMainHandItem() : getOffhandItem();
	}

	public void setItemInHand(InteractionHand hand, ItemStack stack) {
		if (hand == InteractionHand.MAIN_HAND)
			mainHand = stack;
		else
			offHand = stack;
	}

	public ItemStack getMainHandItem() { return mainHand; }
	public ItemStack getOffhandItem() { return offHand; }

	public void startUsingItem(InteractionHand hand) {
		usedHand = hand;
		useItemRemaining = getItemInHand(hand).getUseDuration(this);
	}

	public boolean isUsingItem() { return usedHand != null; }
	public ItemStack getUseItem() { return usedHand == null ? ItemStack.EMPTY : getItemInHand(usedHand); }
	public InteractionHand getUsedItemHand() { return usedHand == null ? InteractionHand.MAIN_HAND : usedHand; }
	public int getUseItemRemainingTicks() { return useItemRemaining; }

	@Override public void tick() {
		super.tick();
		// Stops at zero without finishing the item or clearing usedHand, unlike Minecraft.
		if (usedHand != null && useItemRemaining > 0)
			useItemRemaining--;
	}
}
