/*
 * Lets a block react when a minecart passes it, given the block's state, level, position and the
 * cart.
 */
package mod.workling.foundation.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.vehicle.minecart.AbstractMinecart;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public interface MinecartPassBlock {
	void onMinecartPass(BlockState state, Level level, BlockPos pos, AbstractMinecart minecart);
}
