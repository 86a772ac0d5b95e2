/*
 * Contract for blocks the wrench acts on. A plain click goes to onWrenched, which each block
 * implements. A sneaking click goes to onSneakWrenched, whose default picks the block up.
 * playRotateSound is a shared sound helper.
 */
package mod.workling.content.equipment.wrench;

import mod.workling.AllSoundEvents;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/** A block that reacts to the wrench. */
public interface IWrenchable {

    InteractionResult onWrenched(BlockState state, UseOnContext context);

    /** Takes the block up: it is removed and, outside creative, its drops go to the player. */
    default InteractionResult onSneakWrenched(BlockState state, UseOnContext context) {
        Level level = context.getLevel();
        BlockPos pos = context.getClickedPos();
        Player player = context.getPlayer();
        // The client reports success without changing anything; removal and drops happen only on
        // the server.
        if (!(level instanceof ServerLevel server))
            return InteractionResult.SUCCESS;
        // Drops are computed while the block and its block entity still exist, and any stack that
        // does not fit the inventory is dropped at the position. With no player nothing is handed
        // out. destroyBlock is then told not to drop, so the items appear only once.
        if (player != null && !player.isCreative())
            for (ItemStack stack : Block.getDrops(state, server, pos, level.getBlockEntity(pos)))
                if (!player.getInventory().add(stack))
                    Block.popResource(level, pos, stack);
        level.destroyBlock(pos, false);
        return InteractionResult.SUCCESS;
    }

    static void playRotateSound(Level level, BlockPos pos) {
        // The pitch varies randomly from 0.5 up to just below 1.
        level.playSound(null, pos, AllSoundEvents.WRENCH_ROTATE.get(), SoundSource.BLOCKS, 1, .5f + level.getRandom().nextFloat() * .5f);
    }
}
