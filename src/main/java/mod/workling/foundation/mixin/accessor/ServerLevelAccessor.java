/*
 * Reads a ServerLevel's entityTickList field, giving callers the level's EntityTickList through a
 * cast to this interface.
 */
package mod.workling.foundation.mixin.accessor;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.entity.EntityTickList;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(ServerLevel.class)
public interface ServerLevelAccessor {

    @Accessor("entityTickList")
    EntityTickList workling$getEntityTickList();
}
