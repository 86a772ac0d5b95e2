/*
 * Builds the forge's menu on both sides through one private constructor, so the slot layout and
 * the data indices always match. On the server, slots and values are read live from the block
 * entity through ForgeContainer and an anonymous ContainerData. On the client, the menu starts
 * from an empty container and from values read off the buffer. The screen reads the synced values
 * through wind, lava, temperature, status and progress, and quickMoveStack routes shift-clicks
 * between the forge's slots and the player's inventory.
 */
package mod.workling.content.processing.advancedForge;

import mod.workling.AllMenuTypes;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * The forge's 13 slots above the player's inventory, with the forge's wind, lava, temperature and per-forge
 * status and progress kept in step from the block entity.
 */
public class AdvancedForgeMenu extends AbstractContainerMenu {

    /** Left edge of each forge's column on the panel. */
    public static final int[] COLUMN_X = { 82, 142, 202 };
    /**
     * Slot positions in pixels from the panel's top left corner, as Slot takes them.
     */
    public static final int BUCKET_X = 35;
    public static final int BUCKET_Y = 23;
    public static final int INPUT_Y = 72;
    public static final int OUTPUT_Y = 90;
    /**
     * Top left of the 3 by 9 main inventory grid; the hotbar sits 58 pixels below it.
     */
    public static final int INVENTORY_X = 52;
    public static final int INVENTORY_Y = 119;

    /** wind, lava, temperature, then the status and the progress of each forge. */
    public static final int DATA_SIZE = 3 + 2 * AdvancedForgeBlockEntity.FORGES;

    /**
     * On the server it reads live from the block entity; on the client it holds the last synced
     * values. The accessors below index into it.
     */
    private final ContainerData data;

    /** The client's copy, created from what {@link AdvancedForgeBlockEntity#sendToMenu} wrote. */
    public AdvancedForgeMenu(int id, Inventory inventory, RegistryFriendlyByteBuf extraData) {
        // The client's forge slots start as SLOTS empty stacks in a plain container, and the
        // menu's slot sync fills them.
        this(id, inventory, new SimpleContainer(AdvancedForgeBlockEntity.SLOTS), read(extraData));
    }

    private AdvancedForgeMenu(int id, Inventory inventory, Container forge, ContainerData data) {
        super(AllMenuTypes.ADVANCED_FORGE.get(), id);
        this.data = data;
        // quickMoveStack uses the block entity's slot numbers as menu indices, so slots have to be
        // added in that numbering order, starting with the bucket slot.
        addSlot(new Slot(forge, AdvancedForgeBlockEntity.BUCKET_SLOT, BUCKET_X, BUCKET_Y));
        for (int f = 0; f < AdvancedForgeBlockEntity.FORGES; f++) {
            // Inputs sit 18 pixels apart, one pixel in from the column's edge: forge 1's third
            // input is at x 142 + 1 + 36 = 179.
            for (int i = 0; i < AdvancedForgeBlockEntity.INPUTS_PER_FORGE; i++)
                addSlot(new Slot(forge, AdvancedForgeBlockEntity.inputSlot(f, i), COLUMN_X[f] + 1 + i * 18, INPUT_Y));
            // The output sits 19 pixels in from the column edge, one row lower. mayPlace is false,
            // so players can only take from it.
            addSlot(new Slot(forge, AdvancedForgeBlockEntity.outputSlot(f), COLUMN_X[f] + 19, OUTPUT_Y) {
                @Override
                public boolean mayPlace(ItemStack stack) {
                    return false;
                }
            });
        }
        // Main rows hold inventory indices 9 to 35: row 1, column 2 is index 2 + 9 + 9 = 20, at x
        // 88, y 137.
        for (int row = 0; row < 3; row++)
            for (int col = 0; col < 9; col++)
                addSlot(new Slot(inventory, col + row * 9 + 9, INVENTORY_X + col * 18, INVENTORY_Y + row * 18));
        // The hotbar holds indices 0 to 8.
        for (int col = 0; col < 9; col++)
            addSlot(new Slot(inventory, col, INVENTORY_X + col * 18, INVENTORY_Y + 58));
        // Registers every data index for syncing, so the client's copy follows the server's values
        // while the menu is open.
        addDataSlots(data);
    }

    /** The server's menu, reading the forge's slots and values straight from the block entity. */
    public static AdvancedForgeMenu create(int id, Inventory inventory, AdvancedForgeBlockEntity be) {
        // The server's container is a view onto the block entity's inventory, so slot changes act
        // on the forge directly.
        return new AdvancedForgeMenu(id, inventory, new ForgeContainer(be), new ContainerData() {
            @Override
            public int get(int index) {
                return value(be, index);
            }

            // Left empty because get recomputes each value from the block entity every time.
            @Override
            public void set(int index, int value) {
            }

            @Override
            public int getCount() {
                return DATA_SIZE;
            }
        });
    }

    /**
     * Maps an index to a value: 0 is wind, 1 is the tank's lava amount and 2 is temperature. From
     * 3 to 5 it is the status of forge index - 3, and above that the progress in permille of forge
     * index - 6, so index 7 gives forge 1's progress.
     */
    static int value(AdvancedForgeBlockEntity be, int index) {
        return switch (index) {
            case 0 -> be.getWind();
            case 1 -> be.tank.getFluidAmount();
            case 2 -> be.getTemperature();
            default -> index < 6 ? be.getStatus(index - 3) : be.getProgressPermille(index - 6);
        };
    }

    /**
     * Reads DATA_SIZE varints in index order, so the writer must emit the same count in the same
     * order as value's indices.
     */
    private static ContainerData read(RegistryFriendlyByteBuf buffer) {
        SimpleContainerData data = new SimpleContainerData(DATA_SIZE);
        for (int i = 0; i < DATA_SIZE; i++)
            data.set(i, buffer.readVarInt());
        return data;
    }

    public int wind() {
        return data.get(0);
    }

    public int lava() {
        return data.get(1);
    }

    public int temperature() {
        return data.get(2);
    }

    /**
     * The layout is the same as in value: forge f's status is at 3 + f and its progress at 6 + f.
     */
    public int status(int forge) {
        return data.get(3 + forge);
    }

    public int progress(int forge) {
        return data.get(6 + forge);
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = slots.get(index);
        ItemStack stack = slot.getItem();
        // The copy is returned when anything moved; moveItemStackTo shrinks stack itself in place.
        ItemStack moved = stack.copy();
        // done turns true once any part of the stack moved, and the |= lets a partial move into
        // one forge count. Moves into the inventory search from its end, so the hotbar fills
        // before the main grid.
        boolean done = false;
        // The forge's slots go to the inventory; from the inventory a lava bucket goes to the bucket slot and
        // anything else to the inputs, never to an output.
        if (index < AdvancedForgeBlockEntity.SLOTS)
            done = moveItemStackTo(stack, AdvancedForgeBlockEntity.SLOTS, slots.size(), true);
        else if (stack.is(Items.LAVA_BUCKET))
            done = moveItemStackTo(stack, AdvancedForgeBlockEntity.BUCKET_SLOT, AdvancedForgeBlockEntity.BUCKET_SLOT + 1, false);
        else
            for (int f = 0; f < AdvancedForgeBlockEntity.FORGES; f++)
                done |= moveItemStackTo(stack, AdvancedForgeBlockEntity.inputSlot(f, 0), AdvancedForgeBlockEntity.outputSlot(f), false);
        // Returning EMPTY when nothing moved ends the repeated shift-click handling.
        if (!done)
            return ItemStack.EMPTY;
        // An emptied slot gets EMPTY rather than a zero-count stack, and set writes the shrunk
        // stack back through the container.
        slot.set(stack.isEmpty() ? ItemStack.EMPTY : stack);
        return moved;
    }

    @Override
    public boolean stillValid(Player player) {
        // Slot 0 is the bucket slot, so the check goes to its container: the ForgeContainer on the
        // server, the plain SimpleContainer on the client.
        return slots.get(0).container.stillValid(player);
    }

    /** The forge's item slots seen as a container. */
    private record ForgeContainer(AdvancedForgeBlockEntity be) implements Container {
        @Override
        public int getContainerSize() {
            return AdvancedForgeBlockEntity.SLOTS;
        }

        @Override
        public boolean isEmpty() {
            for (int i = 0; i < getContainerSize(); i++)
                if (!getItem(i).isEmpty())
                    return false;
            return true;
        }

        @Override
        public ItemStack getItem(int slot) {
            return be.inventory.getStack(slot);
        }

        @Override
        public ItemStack removeItem(int slot, int amount) {
            // Splits a copy and stores the remainder, so the stored stack is replaced instead of
            // shrunk in place. Asking for more than the count takes all of it.
            ItemStack stack = getItem(slot).copy();
            ItemStack taken = stack.split(amount);
            be.inventory.setStack(slot, stack);
            return taken;
        }

        @Override
        public ItemStack removeItemNoUpdate(int slot) {
            // Hands back the stored stack and leaves the slot empty.
            ItemStack stack = getItem(slot);
            be.inventory.setStack(slot, ItemStack.EMPTY);
            return stack;
        }

        @Override
        public void setItem(int slot, ItemStack stack) {
            be.inventory.setStack(slot, stack);
        }

        @Override
        public void setChanged() {
            be.setChanged();
        }

        @Override
        public boolean stillValid(Player player) {
            // Uses the Container helper that checks the block entity is still in place and the
            // player is within reach.
            return Container.stillValidBlockEntity(be, player);
        }

        @Override
        public void clearContent() {
            be.clearContent();
        }
    }
}
