package mod.workling.content.equipment.backpack;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.state.level.PlayerRenderState;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.ShearsItem;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;

/**
 * Cutting-leather animation: while crafting with Leather Cutting, the
 * shears snip toward the leather and the leather rocks to meet them on
 * every strike.
 */
public class LeatherCuttingClient implements IClientItemExtensions {

    /**
     * Both shears and leather use this one instance, so the hand transform is told which item it
     * is posing by the stack passed in.
     */
    public static final LeatherCuttingClient INSTANCE = new LeatherCuttingClient();

    /**
     * One full open-close snip per 8 ticks.
     */
    public static final float SNIP_TICKS = 8f;
    public static final float SNIP_ANGLE = 14f; // degrees the shears close per snip
    public static final float SNIP_PUSH = 0.05f; // blocks the shears drive forward

    // Where each item is held for cutting, nudged forward for the shears.
    public static final float SHEARS_IN = 0.46f;
    public static final float LEATHER_IN = 0.42f;
    public static final float SHEARS_LEAN = 24f;
    public static final float LEATHER_LEAN = 18f;
    public static final float SHEARS_FRONT = 0.06f;

    public static void register(RegisterClientExtensionsEvent event) {
        // This registers only when neither item already has client extensions. If either one is
        // taken, neither gets the animation.
        if (!event.isItemRegistered(Items.SHEARS) && !event.isItemRegistered(Items.LEATHER)) {
            event.registerItem(INSTANCE, Items.SHEARS, Items.LEATHER);
        }
    }

    /** Ticks into the current strike, or -1 when Leather Cutting isn't in play. */
    private static float cuttingTicks(LocalPlayer player, float partialTick) {
        if (player == null || !player.isUsingItem())
            return -1f;
        ItemStack used = player.getUseItem();
        if (!(used.getItem() instanceof ShearsItem) || !LeatherCutting.canCut(player, used))
            return -1f;
        // The tick count within the use, counted up from the start. With duration 72000, remaining
        // 71990 and partialTick 0.5, this gives 72000 - 71990.5 = 9.5. On the very first tick
        // (remaining equals duration) it is partialTick - 1, which is below zero.
        return used.getUseDuration(player) - (player.getUseItemRemainingTicks() - partialTick + 1f);
    }

    @Override
    public boolean applyForgeHandTransform(PoseStack ms, PlayerRenderState state, HumanoidArm arm, ItemStack stack,
                                           float partialTick, float equipProcess, float swingProcess) {
        LocalPlayer player = Minecraft.getInstance().player;
        // A negative value keeps the default hand pose.
        float t = cuttingTicks(player, partialTick);
        if (t < 0)
            return false;

        // The shears are in the used hand; the leather is in the other one.
        InteractionHand shearsHand = player.getUsedItemHand();
        boolean isShears = stack.getItem() instanceof ShearsItem;
        ItemStack inThisHand = isShears ? player.getItemInHand(shearsHand)
            : player.getItemInHand(shearsHand == InteractionHand.MAIN_HAND ? InteractionHand.OFF_HAND
            : InteractionHand.MAIN_HAND);
        // Only the exact stack in the matching hand is posed. Any other shears or leather rendered
        // elsewhere keep the default pose.
        if (inThisHand != stack)
            return false;

        // Mirrors every sideways offset and rotation for the left arm.
        int invert = arm == HumanoidArm.RIGHT ? 1 : -1;

        // A continuous 0..1..0 snip, one per SNIP_TICKS.
        float phase = (t / SNIP_TICKS) * Mth.TWO_PI;
        // At t = 0 this is 0, at t = 4 it is 1 (phase π), and at t = 8 it is 0 again.
        float snip = (1 - Mth.cos(phase)) / 2;

        // This is the base held-item position. equipProcess lowers it by up to 0.6 while the item
        // is being raised.
        ms.translate(invert * .56f, -.52f + equipProcess * -.6f, -.72f);
        if (isShears) {
            // Move the shears toward the centre and push them forward on each snip.
            ms.translate(-invert * SHEARS_IN, .12f, SHEARS_FRONT - snip * SNIP_PUSH);
            // Lean the blades up, closing them a little on each snip.
            ms.rotateDegrees(Axis.ZP, invert * (SHEARS_LEAN - snip * SNIP_ANGLE)); // high blades
            ms.rotateDegrees(Axis.YP, invert * -20);
        } else {
            // The leather dips by up to 0.015 as each snip closes, meeting the blades.
            ms.translate(-invert * LEATHER_IN, .10f - snip * .015f, 0f);
            ms.rotateDegrees(Axis.ZP, invert * LEATHER_LEAN);
            ms.rotateDegrees(Axis.YP, invert * 15);
        }
        // Returning true tells NeoForge this transform replaces the default hand transform.
        return true;
    }
}
