// Stand-in for Minecraft's BlockLootSubProvider: the generator of block loot tables.
package net.minecraft.data.loot;

import net.minecraft.core.Holder;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public abstract class BlockLootSubProvider {
	protected Holder<LootItemCondition> hasSilkTouch() {
		return Holder.direct(new LootItemCondition() {
		});
	}
}
