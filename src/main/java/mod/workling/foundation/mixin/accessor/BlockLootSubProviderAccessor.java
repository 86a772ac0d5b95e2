/*
 * Gives callers BlockLootSubProvider's silk-touch loot condition builder: a provider cast to this
 * interface runs the target's hasSilkTouch and returns its builder.
 */
package mod.workling.foundation.mixin.accessor;

import net.minecraft.data.loot.BlockLootSubProvider;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(BlockLootSubProvider.class)
public interface BlockLootSubProviderAccessor {

    @Invoker("hasSilkTouch")
    LootItemCondition.Builder workling$hasSilkTouch();
}
