/*
 * Places a whole advanced forge from one item. Every cell must be free and unobstructed before
 * anything is set, otherwise placement fails with nothing changed. On the server, part blocks then
 * fill the non-master cells and the master block goes in last, followed by placement callbacks,
 * sound, game event and item use. Facing is opposite the player's horizontal look direction.
 */
package mod.workling.content.processing.advancedForge;

import mod.workling.AllBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.shapes.CollisionContext;

public class AdvancedForgeBlockItem extends BlockItem {

    public AdvancedForgeBlockItem(Block block, Item.Properties properties) {
        super(block, properties);
    }

    @Override
    public InteractionResult place(BlockPlaceContext ctx) {
        Level level = ctx.getLevel();
        // The clicked position serves as the origin from which cellPos addresses every cell.
        BlockPos origin = ctx.getClickedPos();
        Direction facing = ctx.getHorizontalDirection().getOpposite();
        Player player = ctx.getPlayer();

        for (int cell = 0; cell < AdvancedForgeStructure.CELLS; cell++) {
            BlockPos pos = AdvancedForgeStructure.cellPos(origin, facing, cell);
            BlockState there = level.getBlockState(pos);
            // Cell 0 uses the context's own placement check, and other cells need a replaceable
            // block inside build height.
            boolean free = cell == 0 ? ctx.canPlace() : there.canBeReplaced() && level.isInsideBuildHeight(pos.getY());
            if (!free)
                return InteractionResult.FAIL;
            // The collision test uses the block that will occupy the cell, with the player's
            // context when there is a player.
            BlockState probe = cell == AdvancedForgeStructure.MASTER ? getBlock().defaultBlockState() : AllBlocks.ADVANCED_FORGE_PART.getDefaultState();
            if (!level.isUnobstructed(probe, pos, player == null ? CollisionContext.empty() : CollisionContext.of(player)))
                return InteractionResult.FAIL;
        }

        // The client stops after the checks and reports success without placing anything.
        if (level.isClientSide())
            return InteractionResult.SUCCESS;

        // Place the part blocks in every cell except the master cell
        for (int cell = 0; cell < AdvancedForgeStructure.CELLS; cell++) {
            if (cell == AdvancedForgeStructure.MASTER)
                continue;
            // Each part records the facing and its cell index, the two values
            // AdvancedForgeBlock.isComplete checks.
            level.setBlock(AdvancedForgeStructure.cellPos(origin, facing, cell), AllBlocks.ADVANCED_FORGE_PART.getDefaultState().setValue(AdvancedForgePartBlock.FACING, facing).setValue(AdvancedForgePartBlock.CELL, cell), Block.UPDATE_ALL);
        }
        BlockPos masterPos = AdvancedForgeStructure.cellPos(origin, facing, AdvancedForgeStructure.MASTER);
        BlockState master = getBlock().defaultBlockState().setValue(AdvancedForgeBlock.FACING, facing);
        level.setBlock(masterPos, master, Block.UPDATE_ALL);

        ItemStack stack = ctx.getItemInHand();
        // setPlacedBy runs for the master only, using the held stack.
        getBlock().setPlacedBy(level, masterPos, master, player, stack);
        SoundType sound = master.getSoundType(level, masterPos, player);
        // The sound plays at the origin with volume (v + 1) / 2 and pitch lowered to 80 percent,
        // e.g. volume 1 stays 1.
        level.playSound(null, origin, sound.getPlaceSound(), SoundSource.BLOCKS, (sound.getVolume() + 1) / 2, sound.getPitch() * 0.8f);
        level.gameEvent(GameEvent.BLOCK_PLACE, masterPos, GameEvent.Context.of(player, master));
        // One item is consumed unless the player is in instabuild mode; placement without a player
        // always consumes it.
        if (player == null || !player.getAbilities().instabuild)
            stack.shrink(1);
        return InteractionResult.SUCCESS;
    }

}
