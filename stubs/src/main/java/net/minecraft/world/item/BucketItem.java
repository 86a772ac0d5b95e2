// Stand-in for Minecraft's BucketItem: a bucket that pours its fluid.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.phys.BlockHitResult;

public class BucketItem extends Item {
	public final Fluid content;

	public BucketItem(Fluid content, Properties properties) {
		super(properties);
		this.content = content;
	}

	/**
	 * Unlike Minecraft, nothing is waterlogged here and no dimension makes the water evaporate.
	 */
	public boolean emptyContents(Player player, Level level, BlockPos pos, BlockHitResult hit, ItemStack container) {
		BlockState there = level.getBlockState(pos);
		if (!there.isAir() && !there.canBeReplaced(content))
			return false;
		return level.setBlock(pos, content.defaultFluidState().createLegacyBlock(), 11) || level.getBlockState(pos).getFluidState().getType() == content;
	}
}
