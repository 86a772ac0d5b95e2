// Stand-in for Minecraft's Enderman: the End's teleporting mob.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class Enderman extends Mob {
	public Enderman(EntityType<? extends Enderman> type, Level level) { super(type, level, 40); }
}
