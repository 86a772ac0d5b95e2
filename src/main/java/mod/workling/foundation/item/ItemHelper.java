/*
 * Holds static item helpers; the one shown spawns a handler's stacks as item entities in the
 * world.
 */
package mod.workling.foundation.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.transfer.ResourceHandler;
import net.neoforged.neoforge.transfer.item.ItemResource;
import net.neoforged.neoforge.transfer.item.ItemUtil;

public final class ItemHelper {

    private ItemHelper() {
    }

    /** Drops every stack of the handler at the block's centre, leaving the handler as it was. */
    public static void dropContents(Level level, BlockPos pos, ResourceHandler<ItemResource> handler) {
        for (int slot = 0; slot < handler.size(); slot++) {
            ItemStack stack = ItemUtil.getStack(handler, slot);
            // Empty slots are skipped. Each remaining stack drops as one item entity at the
            // block's centre, half a block in on each axis.
            if (!stack.isEmpty())
                level.addFreshEntity(new ItemEntity(level, pos.getX() + .5, pos.getY() + .5, pos.getZ() + .5, stack));
        }
    }
}
