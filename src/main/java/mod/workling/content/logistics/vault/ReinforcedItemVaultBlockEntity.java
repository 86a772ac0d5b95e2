/*
 * Reinforced vault block entity with more slots per block than the configured vault capacity and
 * its own size limits. Width goes up to 5. Horizontal length goes up to five times the width,
 * capped at 15, and vertical length is capped at the width limit.
 */
package mod.workling.content.logistics.vault;

import mod.workling.infrastructure.config.AllConfigs;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class ReinforcedItemVaultBlockEntity extends ItemVaultBlockEntity {

    public static final int MAX_WIDTH = 5;
    public static final int LENGTH_PER_WIDTH = 5; // multiplies width to get length 
    public static final int MAX_LENGTH = 15;
    
    public ReinforcedItemVaultBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state, getSlotsPerBlock());
    }


    public static int getSlotsPerBlock() {
        long base = AllConfigs.server().logistics.vaultCapacity.get().intValue();
        // Config capacity times 5/4 in long arithmetic, truncated, with a floor of 1, e.g. 20
        // gives 25.
        return (int) Math.max(1, base * 5 / 4);
    }

    @Override
    public int getMaxWidth() {
        return MAX_WIDTH;
    }
    
    @Override
    public int getMaxLength(Direction.Axis longAxis, int width) {
        if (longAxis == Direction.Axis.Y)
            return getMaxWidth();
        // For example, width 2 allows length 10, while width 4 gives 20 and is capped at 15.
        return Math.min(width * LENGTH_PER_WIDTH, MAX_LENGTH);
    }
}
