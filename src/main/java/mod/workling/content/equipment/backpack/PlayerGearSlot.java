package mod.workling.content.equipment.backpack;

import java.util.function.Consumer;

import mod.workling.Workling;

import net.minecraft.resources.Identifier;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * A slot that reads and writes the PLAYER_GEAR attachment instead of
 * the inventory: the head accessory, the bag, the backpack's cell grid
 * and the auto-eat strip.
 */
public class PlayerGearSlot extends Slot {

    /** Position of the head and back slots. */
    public static final int GEAR_X = 77;
    public static final int HEAD_Y = 8;
    public static final int BACK_Y = 26;

    /** First menu slot index of the gear slots. */
    public static final int FIRST_MENU_INDEX = 46;
    /** Number of gear slots in the menu. */
    public static final int MENU_SLOTS = PlayerGear.SIZE;

    /** Gap between the panel frame and the player inventory. */
    public static final int PANEL_GAP = 14;

    /** The panel's grid top. */
    public static final int PANEL_TOP = -12;
    public static final int PANEL_ITEM_Y = 8;

    public static final Identifier HEAD_ICON =
        Workling.asResource("container/slot/head_accessory");
    public static final Identifier BACK_ICON =
        Workling.asResource("container/slot/back");

    /**
     * While true on the client, the backpack and auto-eat slots are
     * inactive; the head and back slots stay usable.
     */
    public static volatile boolean clientPanelHidden = false;

    private final Player player;

    public PlayerGearSlot(Player player, Container container, int containerSlot, int x, int y) {
        super(container, containerSlot, x, y);
        this.player = player;
    }

    /** Width of a panel frame sized to the column count. */
    public static int panelFrameWidth(int columns) {
        // For example, 3 columns gives 14 + 54 = 68.
        return PANEL_GAP + columns * 18;
    }

    public static int panelTextureX(int columns) {
        // For 3 columns this is -14 - 68 - 4 = -86, left of the menu origin.
        return -PANEL_GAP - panelFrameWidth(columns) - 4;
    }

    public static int panelFirstItemX(int columns) {
        return panelTextureX(columns) + 4 + 8;
    }

    /**
     * With 3 columns, k = 4 lands at x = -74 + 18 = -56 and y = 8 + 18 = 26.
     */
    public static int panelSlotX(int k, int columns) {
        return panelFirstItemX(columns) + (k % columns) * 18;
    }

    public static int panelSlotY(int k, int columns) {
        return PANEL_ITEM_Y + (k / columns) * 18;
    }

    public static void addTo(Player player, Consumer<Slot> add) {
        Container gear = PlayerGear.container(player);
        add.accept(new PlayerGearSlot(player, gear, PlayerGear.HEAD, GEAR_X, HEAD_Y));
        add.accept(new PlayerGearSlot(player, gear, PlayerGear.BACK, GEAR_X, BACK_Y));
        // The grid is always laid out 3 wide, whatever pack is worn. Cells the pack does not open
        // are turned off by isActive.
        for (int k = 0; k < PlayerGear.BACKPACK_SLOTS; k++)
            add.accept(new PlayerGearSlot(player, gear, PlayerGear.BACKPACK_FIRST + k,
                panelSlotX(k, PlayerBackpackItem.MAX_COLUMNS), panelSlotY(k, PlayerBackpackItem.MAX_COLUMNS)));
        for (int k = 0; k < PlayerGear.AUTO_SLOTS; k++)
            add.accept(new PlayerGearSlot(player, gear, PlayerGear.AUTO_FIRST + k,
                autoSlotX(k), autoSlotY(PlayerBackpackItem.MAX_ROWS)));
    }

    /** Auto-eat strip: aligned with the 3-column grid, below its last row. */
    public static int autoSlotX(int k) {
        // This lines up with the grid because AUTO_SLOTS equals MAX_COLUMNS (3).
        return panelFirstItemX(PlayerGear.AUTO_SLOTS) + k * 18;
    }

    public static int autoSlotY(int rows) {
        // With 7 rows, y = 16 + 126 = 142. That is 26 below the last grid row at 8 + 6*18 = 116.
        return 16 + rows * 18;
    }

    /** Height of the auto-eat strip. */
    public static final int AUTO_STRIP_H = 28;

    /** True for the backpack's grid cells. */
    public boolean isBackpackSlot() {
        return getContainerSlot() >= PlayerGear.BACKPACK_FIRST && !isAutoSlot();
    }

    public boolean isAutoSlot() {
        return PlayerGear.isAutoSlot(getContainerSlot());
    }

    /** Panel-local auto-eat slot index, or -1. */
    public int autoIndex() {
        return isAutoSlot() ? getContainerSlot() - PlayerGear.AUTO_FIRST : -1;
    }

    /** Panel-local row-major grid index, or -1. */
    public int backpackIndex() {
        return isBackpackSlot() ? getContainerSlot() - PlayerGear.BACKPACK_FIRST : -1;
    }

    @Override
    public boolean isActive() {
        // Hiding the panel only applies on the client; the server keeps these slots active.
        if ((isBackpackSlot() || isAutoSlot()) && clientPanelHidden && player.level().isClientSide())
            return false;
        return PlayerGear.isOpenGearSlot(player, getContainerSlot());
    }

    @Override
    public boolean mayPlace(ItemStack stack) {
        if (!PlayerGear.isOpenGearSlot(player, getContainerSlot()) || !PlayerGear.mayHold(getContainerSlot(), stack))
            return false;
        // The panel takes any loose items, but no backpacks.
        if (isBackpackSlot() || isAutoSlot())
            return !(stack.getItem() instanceof PlayerBackpackItem);
        return true;
    }

    @Override
    public int getMaxStackSize() {
        // Head and back hold a single item.
        return isBackpackSlot() || isAutoSlot() ? super.getMaxStackSize() : 1;
    }

    @Override
    public Identifier getNoItemIcon() {
        if (getContainerSlot() == PlayerGear.HEAD)
            return HEAD_ICON;
        if (getContainerSlot() == PlayerGear.BACK)
            return BACK_ICON;
        return super.getNoItemIcon();
    }
}
