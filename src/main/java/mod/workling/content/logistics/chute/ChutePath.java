// Plain stand-in for the larger mod's chutes, named by the gametests.
package mod.workling.content.logistics.chute;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;

/** A planned run of chutes between an upper and a lower end. */
public final class ChutePath {

    private ChutePath() {
    }

    public static Plan plan(Level level, BlockPos upper, BlockPos lower, int maxLength) {
        return new Plan(false, null, null, false, 0);
    }

    /**
     * Whether the run can be built, the language key suffix of why not, the side it leans to, whether its upper end
     * turns, and how many chutes it costs.
     */
    public record Plan(boolean valid, String problem, Direction facing, boolean upperTurns, int cost) {
    }
}
