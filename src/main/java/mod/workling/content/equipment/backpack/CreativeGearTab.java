package mod.workling.content.equipment.backpack;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import mod.workling.Workling;
import mod.workling.foundation.mixin.accessor.SlotPositionAccessor;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

/**
 * Places and draws the gear slots on the creative inventory tab, for
 * CreativeGearSlotsMixin.
 *
 * Layout rule, in tab coordinates (relative to leftPos and topPos, like slot positions):
 * <ul>
 * <li>Plain tab: head at (127, 6) and back at (127, 33), one column right of the right armor
 * column and on the armor rows. Backpack cells and auto-eat slots go off-screen to
 * (-2000, -2000).</li>
 * <li>Backpack page, for a pack of c columns: open cell k at (9 + 18(k % c), 6 + 18(k / c)),
 * open auto-eat slot k in the column right of the grid at (9 + 18c, 6 + 18k). Head, back and
 * closed cells go off-screen.</li>
 * <li>The page takes the band above the main inventory (y &lt; 54: armor, offhand and the player
 * model) and the first W inventory columns (x &lt; 7 + 18W, where W is c plus one for the
 * auto-eat column). Every other on-screen slot in there goes off-screen and is put back once the
 * page no longer covers it.</li>
 * </ul>
 */
public class CreativeGearTab {

    private static final Identifier SHEET = Workling.asResource("textures/gui/backpack.png");
    private static final int SHEET_SIZE = 256;
    /** Slot frame and auto-eat slot frame on the sheet, 18 square each. */
    private static final int CELL_U = 72;
    private static final int AUTO_CELL_U = 90;

    private static final Identifier TAB_SELECTED =
        Identifier.withDefaultNamespace("container/creative_inventory/tab_bottom_selected_5");
    private static final Identifier TAB_UNSELECTED =
        Identifier.withDefaultNamespace("container/creative_inventory/tab_bottom_unselected_5");

    /** Vanilla's place for slots that must not be reached, as for the hidden crafting slots. */
    private static final int HIDDEN = -2000;

    /**
     * 19 right of the right armor column at 108, as the offhand sits 19 left of the left one.
     */
    private static final int GEAR_X = 127;
    private static final int HEAD_Y = 6;
    private static final int BACK_Y = 33;

    /** First page cell: the first inventory column, the first armor row. */
    private static final int PAGE_X = 9;
    private static final int PAGE_Y = 6;
    /** The main inventory's first row; everything above it belongs to the page. */
    private static final int BAND_BOTTOM = 54;
    /** Right end of the band that is blanked, 8 in from the 195-wide tab's right edge. */
    private static final int BAND_RIGHT = 187;
    /** Bottom of the blanked columns: just below a seventh cell row. */
    private static final int PAGE_BOTTOM = PAGE_Y - 1 + PlayerBackpackItem.MAX_ROWS * 18;

    private static final int BACKGROUND = 0xFFC6C6C6;
    private static final int LABEL_COLOR = 0xFF404040;

    /**
     * Where each slot the page moved away was before, so it can be put back. Weak keys, since
     * vanilla replaces the tab's slots whenever a tab is selected.
     */
    private static final Map<Slot, int[]> MOVED = new WeakHashMap<>();

    /**
     * Places the gear slots, and the inventory slots the backpack page covers, for the plain tab
     * or the page. Without a worn pack the plain layout applies.
     */
    public static void layout(List<Slot> slots, boolean backpackTab) {
        Player player = Minecraft.getInstance().player;
        PlayerBackpackItem pack = player == null ? null : PlayerGear.backpack(player);
        boolean page = backpackTab && pack != null;
        int columns = page ? pack.columns() : 0;
        int capacity = page ? pack.capacity() : 0;
        int auto = page ? pack.autoSlots() : 0;
        int pageColumns = pageColumns(columns, auto);
        // The tab's slots are wrappers the host builds around the inventory menu's own slots.
        for (Slot slot : slots) {
            if (slot instanceof CreativeModeInventoryScreen.SlotWrapper wrapper && wrapper.target instanceof PlayerGearSlot gear)
                placeGear(slot, gear, page, columns, capacity, auto);
            else
                placeCovered(slot, page, pageColumns);
        }
    }

    /**
     * Head and back on the plain tab, open cells and auto-eat slots on the page; every other gear
     * slot goes off-screen, where it overlaps nothing. The tab's slot moves; the gear slot it wraps
     * stays where the survival screen has it.
     */
    private static void placeGear(Slot slot, PlayerGearSlot gear, boolean page, int columns, int capacity, int auto) {
        int cell = gear.backpackIndex();
        int autoIndex = gear.autoIndex();
        if (!page && gear.getContainerSlot() == PlayerGear.HEAD)
            move(slot, GEAR_X, HEAD_Y);
        else if (!page && gear.getContainerSlot() == PlayerGear.BACK)
            move(slot, GEAR_X, BACK_Y);
        else if (page && cell >= 0 && cell < capacity)
            move(slot, PAGE_X + cell % columns * 18, PAGE_Y + cell / columns * 18);
        else if (page && autoIndex >= 0 && autoIndex < auto)
            move(slot, PAGE_X + columns * 18, PAGE_Y + autoIndex * 18);
        else
            move(slot, HIDDEN, HIDDEN);
    }

    private static void placeCovered(Slot slot, boolean page, int pageColumns) {
        int[] from = MOVED.get(slot);
        // A moved slot that is no longer off-screen was placed again by vanilla; its new place is
        // the one to keep.
        if (from != null && (slot.x != HIDDEN || slot.y != HIDDEN)) {
            MOVED.remove(slot);
            from = null;
        }
        int x = from != null ? from[0] : slot.x;
        int y = from != null ? from[1] : slot.y;
        if (page && covered(x, y, pageColumns)) {
            if (from == null)
                MOVED.put(slot, new int[] {x, y});
            move(slot, HIDDEN, HIDDEN);
        } else if (from != null) {
            MOVED.remove(slot);
            move(slot, x, y);
        }
    }

    /** Whether the page covers an on-screen slot position. */
    private static boolean covered(int x, int y, int pageColumns) {
        // A slot is covered when its 16-pixel square reaches into the page's columns. Page cells
        // share the inventory's 18-pixel columns from x 9, so whole columns are taken.
        return x >= 0 && y >= 0 && (y < BAND_BOTTOM || x < PAGE_X + pageColumns * 18 - 2);
    }

    /** Inventory columns the page takes: the grid plus the auto-eat column, if any. */
    private static int pageColumns(int columns, int auto) {
        return columns + (auto > 0 ? 1 : 0);
    }

    private static void move(Slot slot, int x, int y) {
        ((SlotPositionAccessor) slot).workling$setX(x);
        ((SlotPositionAccessor) slot).workling$setY(y);
    }

    /** The local player's worn backpack stack, or null. */
    @Nullable
    public static ItemStack wornBackpack() {
        Player player = Minecraft.getInstance().player;
        if (player == null)
            return null;
        ItemStack back = PlayerGear.back(player);
        return back.getItem() instanceof PlayerBackpackItem ? back : null;
    }

    /** Cell count of the local player's worn backpack (0 when none). */
    public static int capacity() {
        Player player = Minecraft.getInstance().player;
        return player == null ? 0 : PlayerGear.capacity(player);
    }

    /** Frames for the head and back slots on the plain tab. */
    public static void drawGearFrames(GuiGraphicsExtractor graphics, int leftPos, int topPos) {
        cell(graphics, leftPos + GEAR_X, topPos + HEAD_Y, CELL_U);
        cell(graphics, leftPos + GEAR_X, topPos + BACK_Y, CELL_U);
    }

    /**
     * The backpack page: the covered area blanked, a frame for each open cell and auto-eat slot,
     * and the pack's icon and name right of the grid.
     */
    public static void drawBackpackTab(GuiGraphicsExtractor graphics, Font font, int leftPos, int topPos, ItemStack pack, int capacity) {
        if (!(pack.getItem() instanceof PlayerBackpackItem item))
            return;
        int columns = item.columns();
        int auto = item.autoSlots();
        int right = PAGE_X - 1 + pageColumns(columns, auto) * 18;
        // The vanilla background has frames for the slots the page moved away; these fills paint
        // them over, the band first and then the covered columns below it.
        graphics.fill(leftPos + PAGE_X - 1, topPos + PAGE_Y - 1, leftPos + BAND_RIGHT, topPos + BAND_BOTTOM - 1, BACKGROUND);
        graphics.fill(leftPos + PAGE_X - 1, topPos + BAND_BOTTOM - 1, leftPos + right, topPos + PAGE_BOTTOM, BACKGROUND);
        for (int k = 0; k < capacity; k++)
            cell(graphics, leftPos + PAGE_X + k % columns * 18, topPos + PAGE_Y + k / columns * 18, CELL_U);
        for (int k = 0; k < auto; k++)
            cell(graphics, leftPos + PAGE_X + columns * 18, topPos + PAGE_Y + k * 18, AUTO_CELL_U);
        int infoX = right + 5;
        graphics.item(pack, leftPos + infoX, topPos + PAGE_Y);
        graphics.text(font, InventoryScreenArt.fit(font, pack.getHoverName(), BAND_RIGHT - infoX), leftPos + infoX, topPos + PAGE_Y + 20, LABEL_COLOR, false);
    }

    /** An 18-square frame around the slot whose item sits at x, y. */
    private static void cell(GuiGraphicsExtractor graphics, int x, int y, int u) {
        graphics.blit(RenderPipelines.GUI_TEXTURED, SHEET, x - 1, y - 1, u, 0, 18, 18, SHEET_SIZE, SHEET_SIZE);
    }

    /**
     * The backpack tab button below the screen, with the pack as its icon.
     */
    public static void drawTabButton(GuiGraphicsExtractor graphics, int x, int y, boolean selected, ItemStack pack) {
        // A middle-column sprite, since the button is flush with neither screen edge. Unselected,
        // as for the inventory tab the mixin redraws, the top 4 rows would paint over the screen's
        // bottom border, so 28 rows are drawn from v 4.
        if (selected)
            graphics.blitSprite(RenderPipelines.GUI_TEXTURED, TAB_SELECTED, 26, 32, 0, 0, x, y, 26, 32);
        else
            graphics.blitSprite(RenderPipelines.GUI_TEXTURED, TAB_UNSELECTED, 26, 32, 0, 4, x, y + 4, 26, 28);
        // Centered in the 26-wide tab and lifted one pixel, as vanilla does for bottom tabs.
        graphics.item(pack, x + 13 - 8, y + 16 - 8 - 1);
    }

    /** The tab button's tooltip: the pack's name. */
    public static Component tabName(ItemStack pack) {
        return pack.getHoverName();
    }
}
