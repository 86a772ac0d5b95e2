package mod.workling.foundation.mixin;

import mod.workling.content.equipment.backpack.LeatherCutting;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShearsItem;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;

/**
 * Lets shears be used for Leather Cutting: with leather in the other hand, a use holds them like a
 * drawn bow. Shears declare neither method, so both are added as overrides.
 */
@Mixin(ShearsItem.class)
public abstract class ShearsItemLeatherCuttingMixin extends Item {

    private ShearsItemLeatherCuttingMixin(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        return LeatherCutting.start(player, hand) ? InteractionResult.CONSUME : super.use(level, player, hand);
    }

    @Override
    public int getUseDuration(ItemStack stack, LivingEntity entity) {
        return Math.max(LeatherCutting.useTicks(entity, stack), super.getUseDuration(stack, entity));
    }
}
