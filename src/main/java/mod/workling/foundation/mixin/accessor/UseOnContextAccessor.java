/*
 * Calls a UseOnContext's getHitResult through a cast to this interface, returning the block hit
 * result that method gives.
 */
package mod.workling.foundation.mixin.accessor;

import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.phys.BlockHitResult;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(UseOnContext.class)
public interface UseOnContextAccessor {

    @Invoker("getHitResult")
    BlockHitResult workling$getHitResult();
}
