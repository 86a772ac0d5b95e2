package mod.workling.content.equipment.backpack;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.ShearsItem;

/** Leather Cutting: shears used with leather held in the other hand. */
public final class LeatherCutting {

    private LeatherCutting() {
    }

    public static boolean canCut(Player player, ItemStack shears) {
        if (!(shears.getItem() instanceof ShearsItem))
            return false;
        InteractionHand other = player.getMainHandItem() == shears ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND;
        return player.getItemInHand(other).is(Items.LEATHER);
    }

    /** Starts a cut with the shears in the hand when the other hand holds leather; whether it did. */
    public static boolean start(Player player, InteractionHand hand) {
        if (!canCut(player, player.getItemInHand(hand)))
            return false;
        player.startUsingItem(hand);
        return true;
    }

    /** How long the shears are used for: held like a drawn bow, 72000 ticks, while they can cut, else 0. */
    public static int useTicks(LivingEntity entity, ItemStack shears) {
        return entity instanceof Player player && canCut(player, shears) ? 72000 : 0;
    }
}
