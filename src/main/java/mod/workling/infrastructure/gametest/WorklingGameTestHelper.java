package mod.workling.infrastructure.gametest;

import net.minecraft.core.BlockPos;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.server.level.ServerLevel;

/** The helper the mod's in-game tests are handed: the game's helper for a test placed at {@code origin}. */
public class WorklingGameTestHelper extends GameTestHelper {

    public WorklingGameTestHelper(ServerLevel level, BlockPos origin) {
        super(level, origin);
    }
}
