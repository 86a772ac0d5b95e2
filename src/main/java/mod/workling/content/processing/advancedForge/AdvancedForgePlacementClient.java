/*
 * When the local player aims at a block while holding an AdvancedForgeBlockItem in either hand,
 * tick rebuilds the placement context that item would use. It then draws one outline box around
 * every cell the structure would occupy from that origin and facing, and returns without drawing
 * anything in any other situation.
 */
package mod.workling.content.processing.advancedForge;

import net.createmod.catnip.api.client.animation.AnimationTickHolder;
import net.createmod.catnip.api.client.outliner.Outliner;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

/** Client-side outline of the whole structure while a held advanced forge item is aimed at a block. */
public class AdvancedForgePlacementClient {

    /** One persistent outline slot, refreshed each tick. */
    private static final Object SLOT = new Object();

    public static void tick() {
        Minecraft mc = Minecraft.getInstance();
        LocalPlayer player = mc.player;
        if (player == null || mc.level == null || !(mc.hitResult instanceof BlockHitResult hit) || hit.getType() != HitResult.Type.BLOCK) {
            return;
        }

        // The main hand wins; the off hand is checked only when the main hand lacks the item.
        InteractionHand hand = InteractionHand.MAIN_HAND;
        ItemStack held = player.getMainHandItem();
        if (!(held.getItem() instanceof AdvancedForgeBlockItem)) {
            hand = InteractionHand.OFF_HAND;
            held = player.getOffhandItem();
            if (!(held.getItem() instanceof AdvancedForgeBlockItem)) {
                return;
            }
        }

        BlockPlaceContext ctx = new BlockPlaceContext(new UseOnContext(player, hand, hit));
        // BlockPlaceContext gives the block next to the clicked face unless the clicked block can
        // be replaced, so this is where the item would actually go.
        BlockPos origin = ctx.getClickedPos();
        // The opposite of the player's horizontal look direction, so the structure's front faces
        // the player.
        Direction facing = ctx.getHorizontalDirection().getOpposite();

        AABB box = new AABB(origin);
        for (BlockPos cell : AdvancedForgeStructure.allCells(origin, facing)) {
            box = box.minmax(new AABB(cell));
        }
        // Shrinks the box by 1/128 of a block on each side, so its edges sit just inside the outer
        // block faces.
        box = box.inflate(-1 / 128d);

        // Reusing SLOT updates one outline instead of adding a new one each tick. The colour
        // switches every 8 ticks, giving a 16-tick blink.
        Outliner.getInstance().showAABB(SLOT, box, 2)
            .lineWidth(1 / 32f)
            .disableLineNormals()
            .colored(AnimationTickHolder.getTicks() % 16 < 8 ? 0x708DAD : 0x90ADCD);
    }
}
