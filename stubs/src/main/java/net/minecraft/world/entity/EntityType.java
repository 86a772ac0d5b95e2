// Stand-in for Minecraft's EntityType: creates entities of one kind, with their size.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

/**
 * create passes itself and the level to its factory.
 */
public class EntityType<T extends Entity> {
	private final EntityFactory<T> factory;
	private final EntityDimensions dimensions;

	public EntityType(EntityFactory<T> factory, float width, float height) {
		this.factory = factory;
		this.dimensions = EntityDimensions.scalable(width, height);
	}

	public T create(Level level) { return factory.create(this, level); }
	public EntityDimensions getDimensions() { return dimensions; }

	@FunctionalInterface
	public interface EntityFactory<T extends Entity> { T create(EntityType<T> type, Level level); }
}
