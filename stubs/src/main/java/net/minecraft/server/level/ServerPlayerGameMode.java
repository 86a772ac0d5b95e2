// Stand-in for Minecraft's ServerPlayerGameMode: a player's use and break actions on the server.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.block.BreakBlockEvent;

public class ServerPlayerGameMode {
	private final ServerPlayer player;

	ServerPlayerGameMode(ServerPlayer player) { this.player = player; }

	public InteractionResult useItemOn(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand, BlockHitResult hit) {
		BlockState state = level.getBlockState(hit.getBlockPos());
		boolean holding = !player.getMainHandItem().isEmpty() || !player.getOffhandItem().isEmpty();
		if (!(player.isSecondaryUseActive() && holding)) {
			InteractionResult result = state.useItemOn(player.getItemInHand(hand), level, player, hand, hit);
			if (result.consumesAction())
				return result;
			if (result == InteractionResult.TRY_WITH_EMPTY_HAND && hand == InteractionHand.MAIN_HAND) {
				InteractionResult empty = state.useWithoutItem(level, player, hit);
				if (empty.consumesAction())
					return empty;
			}
		}
		// Minecraft also skips items on cooldown and handles spectators separately; neither is
		// checked here.
		if (stack.isEmpty())
			return InteractionResult.PASS;
		UseOnContext context = new UseOnContext(player, hand, hit);
		if (!player.isCreative())
			return stack.useOn(context);
		int count = stack.getCount();
		InteractionResult result = stack.useOn(context);
		stack.setCount(count);
		return result;
	}

	public InteractionResult useItem(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand) {
		return stack.use(level, player, hand);
	}

	public boolean destroyBlock(BlockPos pos) {
		ServerLevel level = player.level();
		BlockState state = level.getBlockState(pos);
		BreakBlockEvent event = NeoForge.EVENT_BUS.post(new BreakBlockEvent(level, pos, state, player));
		if (event.isCanceled())
			return false;
		BlockEntity be = level.getBlockEntity(pos);
		BlockState destroyed = state.getBlock().playerWillDestroy(level, pos, state, player);
		// The held item's mineBlock is never called here, so it loses no durability, unlike in
		// Minecraft.
		boolean removed = level.removeBlock(pos, false);
		if (removed && !player.isCreative())
			destroyed.getBlock().playerDestroy(level, player, pos, destroyed, be, player.getMainHandItem().copy());
		return removed;
	}
}
