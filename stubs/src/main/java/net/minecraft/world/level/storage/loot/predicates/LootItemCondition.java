// Stand-in for Minecraft's LootItemCondition: a condition of a loot table entry.
package net.minecraft.world.level.storage.loot.predicates;

public interface LootItemCondition {
	interface Builder { }
}
