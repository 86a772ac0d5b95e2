// Stand-in for Minecraft's CollisionContext: who a collision shape is asked for.
package net.minecraft.world.phys.shapes;

import net.minecraft.world.entity.Entity;

public interface CollisionContext {
	static CollisionContext empty() { return () -> null; }
	static CollisionContext of(Entity entity) { return () -> entity; }

	Entity entity();
}
