/*
 * Lets a block update an entity after that entity falls onto it.
 */
package mod.workling.foundation.block;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public interface EntityRestingOnBlock {
    void updateEntityAfterFallOn(Level level, Entity entity);
}
