package mod.workling.content.equipment.backpack;

import net.minecraft.world.InteractionHand;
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
        InteractionHand other = player.getUsedItemHand() == InteractionHand.MAIN_HAND ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND;
        return player.getItemInHand(other).is(Items.LEATHER);
    }
}
