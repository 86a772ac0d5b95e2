// Plain stand-in for the larger mod's andesite golems, named by the gametests.
package mod.workling.content.equipment.andesiteGolem;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/** The golem that builds. */
public class BuilderGolem extends AndesiteGolem {

    public BuilderGolem(EntityType<? extends BuilderGolem> type, Level level) {
        super(type, level);
    }
}
