// Plain stand-in for the larger mod's andesite golems, named by the gametests.
package mod.workling.content.equipment.andesiteGolem;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

/** Turns a finished golem construction into its golem. */
public final class AndesiteGolemSpawning {

    private AndesiteGolemSpawning() {
    }

    /** Spawns the golem whose construction the pumpkin at {@code pumpkin} completes; false when there is none. */
    public static boolean trySpawn(Level level, BlockPos pumpkin) {
        return false;
    }
}
