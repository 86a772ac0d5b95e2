/*
 * Server-side player hooks keep the gear attachment consistent with the worn backpack. On login
 * and every CHECK_INTERVAL ticks, check ejects gear the slot rules no longer allow, reports how
 * many stacks fell to the ground, and normalizes the wood tint of every inventory stack. Auto-eat
 * rides on the same tick, right after that check. On death, gear stacks are moved into the drop
 * list unless keepInventory is on.
 */
package mod.workling.content.equipment.backpack;

import java.util.List;

import mod.workling.content.logistics.WoodTint;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.gamerules.GameRules;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

@EventBusSubscriber
public final class PlayerGearEvents {

    /** Gear re-check cadence (ticks). */
    public static final int CHECK_INTERVAL = 10;

    /** Auto-eat cadence (ticks). */
    public static final int AUTO_EAT_INTERVAL = 20;

    private PlayerGearEvents() {
    }

    @SubscribeEvent
    public static void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
        check(event.getEntity());
    }

    @SubscribeEvent
    public static void onTick(PlayerTickEvent.Post event) {
        Player player = event.getEntity();
        if (player.level().isClientSide())
            return;
        // Nesting works because AUTO_EAT_INTERVAL is a multiple of CHECK_INTERVAL: tick 20 runs
        // check then autoEat, tick 30 only check, so auto-eat always follows a fresh enforce.
        if (player.tickCount % CHECK_INTERVAL == 0) {
            check(player);
            if (player.tickCount % AUTO_EAT_INTERVAL == 0)
                PlayerGear.autoEat(player);
        }
    }

    private static void check(Player player) {
        // Spectators are skipped, so their gear is neither ejected nor tint-normalized.
        if (player.level().isClientSide() || player.isSpectator())
            return;
        List<ItemStack> dropped = PlayerGear.enforce(player);
        if (!dropped.isEmpty())
            player.sendOverlayMessage(
                Component.translatable("workling.backpack.dropped", dropped.size()));
        // Normalize the wood tint of every stack in the inventory.
        Inventory inv = player.getInventory();
        boolean normalized = false;
        // The compound |= still calls normalize on every slot after one has changed, where a
        // short-circuiting || would skip the rest.
        for (int i = 0; i < inv.getContainerSize(); i++)
            normalized |= WoodTint.normalize(inv.getItem(i));
        if (normalized)
            inv.setChanged();
    }

    /** Gear stacks drop on death unless keepInventory is on; they live
     * outside the player inventory, so they are added to the drops here. */
    @SubscribeEvent
    public static void onDrops(LivingDropsEvent event) {
        if (!(event.getEntity() instanceof Player player) || !(player.level() instanceof ServerLevel level))
            return;
        if (level.getGameRules().get(GameRules.KEEP_INVENTORY))
            return;
        PlayerGear gear = PlayerGear.of(player);
        for (int i = 0; i < PlayerGear.SIZE; i++) {
            ItemStack stack = gear.items.get(i);
            if (!stack.isEmpty()) {
                // The slot is cleared before the entity is built, so the stack lives only in the
                // drop list afterwards.
                gear.items.set(i, ItemStack.EMPTY);
                ItemEntity entity = new ItemEntity(level, player.getX(), player.getY(), player.getZ(), stack);
                entity.setDefaultPickUpDelay();
                event.getDrops().add(entity);
            }
        }
        // Syncs even when no gear slot held anything.
        PlayerGear.changed(player);
    }
}
