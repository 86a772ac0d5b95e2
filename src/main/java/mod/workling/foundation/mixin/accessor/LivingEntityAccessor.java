/*
 * Calls a LivingEntity's spawnItemParticles with an item stack and a particle count, through a
 * cast of the entity to this interface.
 */
package mod.workling.foundation.mixin.accessor;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(LivingEntity.class)
public interface LivingEntityAccessor {

    @Invoker("spawnItemParticles")
    void workling$callSpawnItemParticles(ItemStack item, int count);
}
