// Stand-in for Minecraft's EntityTickList: the entities a server level ticks.
package net.minecraft.world.level.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.world.entity.Entity;

public class EntityTickList {
	private final List<Entity> entities;

	public EntityTickList(List<Entity> entities) { this.entities = entities; }
	public void forEach(Consumer<Entity> action) { new ArrayList<>(entities).forEach(action); }
}
