// Plain stand-in for the larger mod's andesite golems, named by the gametests.
package mod.workling.content.equipment.andesiteGolem;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/** A golem built of andesite parts, kept by its chest. */
public abstract class AndesiteGolem extends Entity {

    protected AndesiteGolem(EntityType<? extends AndesiteGolem> type, Level level) {
        super(type, level);
    }
}
