// Stand-in for Minecraft's BlockItem: an item that places its block.
package net.minecraft.world.item;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.component.BlockItemStateProperties;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.util.BlockSnapshot;
import net.neoforged.neoforge.event.level.BlockEvent;

public class BlockItem extends Item {
	private final Block block;

	public BlockItem(Block block, Properties properties) {
		super(properties);
		this.block = block;
		registerBlocks(BY_BLOCK, this);
	}

	public void registerBlocks(Map<Block, Item> map, Item item) { map.put(block, item); }
	public Block getBlock() { return block; }
	@Override public InteractionResult useOn(UseOnContext context) { return place(new BlockPlaceContext(context)); }

	protected BlockState getPlacementState(BlockPlaceContext context) { return block.getStateForPlacement(context); }

	public InteractionResult place(BlockPlaceContext context) {
		if (!context.canPlace())
			return InteractionResult.FAIL;
		Level level = context.getLevel();
		BlockPos pos = context.getClickedPos();
		Player player = context.getPlayer();
		BlockState state = getPlacementState(context);
		if (state == null || !level.isUnobstructed(state, pos, player == null ? CollisionContext.empty() : CollisionContext.of(player)))
			return InteractionResult.FAIL;
		// The client stops here with SUCCESS and sets no block, whereas Minecraft places the block
		// on the client too.
		if (level.isClientSide())
			return InteractionResult.SUCCESS;
		BlockState before = level.getBlockState(pos);
		if (!level.setBlock(pos, state, 11))
			return InteractionResult.FAIL;
		if (NeoForge.EVENT_BUS.post(new BlockEvent.EntityPlaceEvent(new BlockSnapshot(pos, before), state, player, level)).isCanceled()) {
			level.setBlock(pos, before, 11);
			return InteractionResult.FAIL;
		}
		ItemStack stack = context.getItemInHand();
		BlockState tagged = stack.getOrDefault(DataComponents.BLOCK_STATE, BlockItemStateProperties.EMPTY).apply(state);
		if (tagged != state)
			level.setBlock(pos, state = tagged, 2);
		block.setPlacedBy(level, pos, state, player, stack);
		SoundType sound = state.getSoundType(level, pos, player);
		level.playSound(player, pos, sound.getPlaceSound(), SoundSource.BLOCKS, (sound.getVolume() + 1) / 2, sound.getPitch() * .8f);
		if (player == null || !player.getAbilities().instabuild)
			stack.shrink(1);
		return InteractionResult.SUCCESS;
	}
}
