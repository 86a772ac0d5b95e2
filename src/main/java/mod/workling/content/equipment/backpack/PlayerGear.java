package mod.workling.content.equipment.backpack;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import mod.workling.AllAttachmentTypes;
import mod.workling.AllItems;

import net.minecraft.core.NonNullList;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.util.Prediction;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

/**
 * The player's equipment slots, stored as the AllAttachmentTypes.PLAYER_GEAR attachment —
 * not as inventory slots.
 *
 * Layout: head accessory, back, then the backpack's cell grid and
 * the auto-eat slots.
 */
public class PlayerGear {

    /**
     * Fixed layout: 0 head, 1 back, 2..22 backpack cells, 23..25 auto-eat. AUTO_FIRST must equal
     * BACKPACK_FIRST + BACKPACK_SLOTS, and SIZE must equal AUTO_FIRST + AUTO_SLOTS.
     * PlayerGearSlot.MENU_SLOTS must match SIZE.
     */
    public static final int HEAD = 0;
    public static final int BACK = 1;
    public static final int BACKPACK_FIRST = 2;
    /** Backpack container size: 7 rows × 3 columns. */
    public static final int BACKPACK_SLOTS = 21;
    /** Auto-eat slots, opened by the widest (3-column) backpack. */
    public static final int AUTO_FIRST = 23;
    public static final int AUTO_SLOTS = 3;
    public static final int SIZE = 26;

    public static final Codec<PlayerGear> CODEC =
        ItemStack.OPTIONAL_CODEC.listOf().xmap(PlayerGear::new, gear -> gear.items);

    public static final MapCodec<PlayerGear> MAP_CODEC = CODEC.fieldOf("items");

    public static final StreamCodec<RegistryFriendlyByteBuf, PlayerGear> STREAM_CODEC =
        ItemStack.OPTIONAL_STREAM_CODEC.apply(ByteBufCodecs.list()).map(PlayerGear::new, gear -> gear.items);

    /**
     * Code that writes to this list directly must call changed() afterwards so clients get the
     * update.
     */
    final NonNullList<ItemStack> items = NonNullList.withSize(SIZE, ItemStack.EMPTY);

    public PlayerGear() {
    }

    /**
     * A shorter saved list leaves the remaining slots EMPTY. Entries past SIZE are dropped.
     */
    PlayerGear(List<ItemStack> stacks) {
        for (int i = 0; i < Math.min(SIZE, stacks.size()); i++)
            items.set(i, stacks.get(i));
    }

    public ItemStack get(int slot) {
        return items.get(slot);
    }

    public boolean isEmpty() {
        return items.stream().allMatch(ItemStack::isEmpty);
    }

    public static PlayerGear of(Player player) {
        return player.getData(AllAttachmentTypes.PLAYER_GEAR);
    }

    /** Syncs the attachment after it was changed (server side only). */
    public static void changed(Player player) {
        // On the client this call does nothing.
        if (!player.level().isClientSide())
            player.syncData(AllAttachmentTypes.PLAYER_GEAR);
    }

    public static ItemStack back(Player player) {
        return of(player).get(BACK);
    }

    public static ItemStack headAccessory(Player player) {
        return of(player).get(HEAD);
    }

    @Nullable
    public static PlayerBackpackItem backpack(Player player) {
        return back(player).getItem() instanceof PlayerBackpackItem pack ? pack : null;
    }

    /** Storage cell count the worn backpack provides (0 when none). */
    public static int capacity(Player player) {
        PlayerBackpackItem pack = backpack(player);
        return pack == null ? 0 : pack.capacity();
    }

    /** Auto-eat slot count the worn backpack provides (0 when none). */
    public static int autoSlots(Player player) {
        PlayerBackpackItem pack = backpack(player);
        return pack == null ? 0 : pack.autoSlots();
    }

    /** Whether a gear slot index is an auto-eat slot. */
    public static boolean isAutoSlot(int slot) {
        return slot >= AUTO_FIRST && slot < SIZE;
    }

    /** Whether a gear slot is open given the player's worn backpack. */
    public static boolean isOpenGearSlot(Player player, int slot) {
        if (isAutoSlot(slot))
            return slot - AUTO_FIRST < autoSlots(player);
        // Head and back are always open. Backpack cell k is open while k < capacity, so a 2x4 pack
        // opens gear slots 2..9.
        return slot < BACKPACK_FIRST || slot - BACKPACK_FIRST < capacity(player);
    }

    /** Whether an item may be worn in a gear slot. */
    public static boolean mayHold(int slot, ItemStack stack) {
        if (stack.isEmpty())
            return true;
        if (slot == HEAD)
            return AllItems.GOGGLES.isIn(stack);
        if (slot == BACK)
            return stack.getItem() instanceof PlayerBackpackItem;
        // Backpacks are kept out of the panel by PlayerGearSlot.mayPlace, not here.
        return true; // the panel takes any loose items
    }

    /** A live view of the gear as a container. */
    public static Container container(Player player) {
        return new GearContainer(player);
    }

    /**
     * Tops up existing matching stacks with {@code stack}: the player's
     * inventory first, then the worn backpack's cells. Returns the count
     * moved into the backpack.
     */
    public static int topUpBackpack(Player player, ItemStack stack) {
        int capacity = capacity(player);
        // With no backpack worn, or with an unstackable item, nothing moves at all, not even into
        // the inventory.
        if (stack.isEmpty() || capacity <= 0 || !stack.isStackable())
            return 0;
        Inventory inv = player.getInventory();
        boolean invChanged = false;
        int slot;
        // This only grows existing partial inventory stacks. It stops if a slot reports space but
        // can take nothing, so the loop cannot spin.
        while (!stack.isEmpty() && (slot = inv.getSlotWithRemainingSpace(stack)) != -1) {
            ItemStack target = inv.getItem(slot);
            int move = Math.min(stack.getCount(), inv.getMaxStackSize(target) - target.getCount());
            if (move <= 0)
                break;
            target.grow(move);
            target.setPopTime(5);
            stack.shrink(move);
            invChanged = true;
        }
        if (invChanged)
            inv.setChanged();
        PlayerGear gear = of(player);
        int moved = 0;
        // Only open cells holding an equal item and equal components grow; empty cells are never
        // filled. The stack passed in shrinks in place, so the caller keeps the remainder.
        for (int i = BACKPACK_FIRST; i < BACKPACK_FIRST + capacity && !stack.isEmpty(); i++) {
            ItemStack target = gear.items.get(i);
            if (target.isEmpty() || !ItemStack.isSameItemSameComponents(target, stack))
                continue;
            int move = Math.min(stack.getCount(), target.getMaxStackSize() - target.getCount());
            if (move > 0) {
                target.grow(move);
                stack.shrink(move);
                moved += move;
            }
        }
        // The returned count covers backpack moves only; anything topped up in the inventory is
        // not included.
        if (moved > 0)
            changed(player);
        return moved;
    }

    // Set while backpack auto-collection runs on this thread.
    private static final ThreadLocal<Boolean> COLLECTING = ThreadLocal.withInitial(() -> false);

    public static boolean isCollecting() {
        return COLLECTING.get();
    }

    /** Runs {@code action} with backpack auto-collection flagged on (nests safely). */
    public static <T> T collecting(Supplier<T> action) {
        // The previous value is restored, so an inner call leaves the flag true for the outer one.
        boolean was = COLLECTING.get();
        COLLECTING.set(true);
        try {
            return action.get();
        } finally {
            COLLECTING.set(was);
        }
    }

    /**
     * Ejects items from gear slots that may not hold them: into the
     * inventory first, dropped at the player's feet when the inventory
     * is full. Returns copies of the stacks that were dropped.
     */
    public static List<ItemStack> enforce(Player player) {
        List<ItemStack> moved = new ArrayList<>();
        Inventory inv = player.getInventory();
        PlayerGear gear = of(player);
        boolean gearChanged = false;
        // This clears cells the worn pack no longer opens, for example after a switch to a smaller
        // pack.
        for (int i = BACKPACK_FIRST; i < SIZE; i++) {
            if (!isOpenGearSlot(player, i)) {
                ItemStack stack = gear.items.get(i);
                if (!stack.isEmpty()) {
                    gear.items.set(i, ItemStack.EMPTY);
                    moved.add(stack);
                    gearChanged = true;
                }
            }
        }
        for (int i = HEAD; i <= BACK; i++) {
            ItemStack stack = gear.items.get(i);
            if (!stack.isEmpty() && !mayHold(i, stack)) {
                gear.items.set(i, ItemStack.EMPTY);
                moved.add(stack);
                gearChanged = true;
            }
        }
        // The attachment is synced before the stacks go into the inventory.
        if (gearChanged)
            changed(player);
        List<ItemStack> dropped = new ArrayList<>();
        for (ItemStack stack : moved) {
            // add() shrinks the stack by whatever fits. Only the leftover is copied for the result
            // and then dropped.
            inv.add(stack);
            if (!stack.isEmpty()) {
                dropped.add(stack.copy());
                player.drop(stack, false, Prediction.SERVER_ONLY);
            }
        }
        if (!moved.isEmpty())
            inv.setChanged();
        return dropped;
    }

    /**
     * One auto-eat pass: eats the first suitable food from the
     * backpack's auto-eat slots. Returns true when something was eaten.
     */
    public static boolean autoEat(Player player) {
        int auto = autoSlots(player);
        if (auto <= 0 || player.isSpectator() || player.isCreative())
            return false;
        PlayerGear gear = of(player);
        // 20 is a full food bar.
        int missing = 20 - player.getFoodData().getFoodLevel();
        if (missing <= 0)
            return false;
        // While hurt, any nutrition counts.
        boolean hurt = player.getHealth() < player.getMaxHealth();
        for (int i = AUTO_FIRST; i < AUTO_FIRST + auto; i++) {
            ItemStack stack = gear.items.get(i);
            FoodProperties food = stack.get(DataComponents.FOOD);
            // Foods without nutrition are skipped; while unhurt, so are
            // foods that would overshoot the food bar.
            if (food == null || food.nutrition() <= 0 || !hurt && food.nutrition() > missing)
                continue;
            ItemStack left = stack.finishUsingItem(player.level(), player);
            // If the food was used up, any returned container takes its slot. Otherwise the
            // container goes to the inventory, or is dropped when the inventory is full.
            if (left != stack) {
                if (stack.isEmpty())
                    gear.items.set(i, left);
                else if (!left.isEmpty() && !player.getInventory().add(left))
                    player.drop(left, false, Prediction.SERVER_ONLY);
            } else if (stack.isEmpty()) {
                gear.items.set(i, ItemStack.EMPTY);
            }
            // At most one item is eaten per pass.
            changed(player);
            return true;
        }
        return false;
    }

    /**
     * Every access reads the current attachment; the list is never cached here.
     */
    static class GearContainer implements Container {

        private final Player player;

        GearContainer(Player player) {
            this.player = player;
        }

        private NonNullList<ItemStack> items() {
            return PlayerGear.of(player).items;
        }

        @Override
        public int getContainerSize() {
            return SIZE;
        }

        @Override
        public boolean isEmpty() {
            return PlayerGear.of(player).isEmpty();
        }

        @Override
        public ItemStack getItem(int slot) {
            return items().get(slot);
        }

        @Override
        public ItemStack removeItem(int slot, int amount) {
            ItemStack stack = ContainerHelper.removeItem(items(), slot, amount);
            if (!stack.isEmpty())
                setChanged();
            return stack;
        }

        @Override
        public ItemStack removeItemNoUpdate(int slot) {
            // Per the Container contract this variant does not call setChanged, so nothing is
            // synced.
            return ContainerHelper.takeItem(items(), slot);
        }

        @Override
        public void setItem(int slot, ItemStack stack) {
            items().set(slot, stack);
            setChanged();
        }

        @Override
        public void setChanged() {
            PlayerGear.changed(player);
        }

        @Override
        public boolean stillValid(Player other) {
            return true;
        }

        @Override
        public boolean canPlaceItem(int slot, ItemStack stack) {
            return PlayerGear.mayHold(slot, stack);
        }

        @Override
        public void clearContent() {
            items().clear();
            setChanged();
        }
    }
}
