// Stand-in for Minecraft's entity types: the game's mobs that the mod spawns.
package net.minecraft.world.entity;

import net.minecraft.world.entity.animal.pig.Pig;
import net.minecraft.world.entity.monster.Enderman;

public final class EntityTypes {
	public static final EntityType<Enderman> ENDERMAN = new EntityType<>(Enderman::new, .6f, 2.9f);
	public static final EntityType<Pig> PIG = new EntityType<>(Pig::new, .9f, .9f);

	private EntityTypes() { }
}
