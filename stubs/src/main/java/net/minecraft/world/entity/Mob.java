// Stand-in for Minecraft's Mob: a living entity with navigation.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
	private final PathNavigation navigation = new PathNavigation();

	protected Mob(EntityType<?> type, Level level, float maxHealth) { super(type, level, maxHealth); }
	public PathNavigation getNavigation() { return navigation; }
	/**
	 * Ignored here: the flag is not stored.
	 */
	public void setNoAi(boolean noAi) { }
}
