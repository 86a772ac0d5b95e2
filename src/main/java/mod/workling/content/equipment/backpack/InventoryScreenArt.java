package mod.workling.content.equipment.backpack;

import mod.workling.Workling;
import mod.workling.foundation.mixin.accessor.SlotPositionAccessor;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.inventory.Slot;

import org.jetbrains.annotations.Nullable;

/**
 * The player inventory's art, for InventoryScreenArtMixin and RecipeBookScreenPanelMixin: the
 * background, the backpack panel and the labels.
 *
 * Panel rule, in menu coordinates: for a pack of c columns and r rows the panel spans x from
 * panelTextureX(c) to -PANEL_GAP and y from PANEL_TOP to 14 + 18r, or, with auto-eat slots, to
 * the bottom of the auto-eat strip at 38 + 18r. With the recipe book open the book takes the left
 * side, so the panel moves right of the inventory: its left edge goes to 178, 2 past the
 * inventory's right edge. The gear slots follow the panel.
 */
public class InventoryScreenArt {

    private static final Identifier INVENTORY = Workling.asResource("textures/gui/inventory.png");
    private static final int INVENTORY_W = 176;
    private static final int INVENTORY_H = 166;

    /**
     * Backpack sheet: the full 3 by 7 panel at (0, 0), the auto-eat strip below it at (0, 152).
     */
    private static final Identifier BACKPACK = Workling.asResource("textures/gui/backpack.png");
    private static final int SHEET_SIZE = 256;
    private static final int FULL_W = panelWidth(PlayerBackpackItem.MAX_COLUMNS);
    private static final int FULL_H = bodyBottom(PlayerBackpackItem.MAX_ROWS) - PlayerGearSlot.PANEL_TOP;
    private static final int STRIP_V = FULL_H;

    /**
     * Inner margin of the panel frame around the grid; panelFrameWidth is the grid plus this on
     * both sides.
     */
    private static final int MARGIN = PlayerGearSlot.PANEL_GAP / 2;
    /** The panel texture starts this far left of the frame, as panelTextureX has it. */
    private static final int RIM = 4;
    /**
     * Panel's left edge with the book open. Kept close to the inventory: the open book leaves
     * about 75 pixels right of the inventory on a 480-wide screen, and the widest panel is 72.
     */
    private static final int BOOK_OPEN_X = INVENTORY_W + 2;

    private static final int TITLE_X = 97;
    private static final int TITLE_Y = 8;
    private static final int LABEL_COLOR = 0xFF404040;

    /** Draws the mod's inventory background, which has the head and back frames, at x, y. */
    public static void drawBackground(GuiGraphicsExtractor graphics, int x, int y) {
        graphics.blit(RenderPipelines.GUI_TEXTURED, INVENTORY, x, y, 0, 0, INVENTORY_W, INVENTORY_H, SHEET_SIZE, SHEET_SIZE);
    }

    /**
     * Draws the backpack panel while the menu's owner wears a pack, and moves the gear slots onto
     * it.
     */
    public static void drawPanel(GuiGraphicsExtractor graphics, InventoryMenu menu, int leftPos, int topPos, boolean bookOpen) {
        Player owner = menu.owner();
        PlayerBackpackItem pack = owner == null ? null : PlayerGear.backpack(owner);
        if (pack == null)
            return;
        int columns = pack.columns();
        int rows = pack.rows();
        int offset = offset(columns, bookOpen);
        placeSlots(menu, columns, rows, offset);

        int x = leftPos + PlayerGearSlot.panelTextureX(columns) + offset;
        int y = topPos + PlayerGearSlot.PANEL_TOP;
        int w = panelWidth(columns);
        int h = bodyBottom(rows) - PlayerGearSlot.PANEL_TOP;
        // The sheet holds the largest panel. A smaller one is its top-left part up to the last
        // column and row, closed by the sheet's right and bottom edges, MARGIN wide.
        int e = MARGIN;
        blit(graphics, x, y, 0, 0, w - e, h - e);
        blit(graphics, x + w - e, y, FULL_W - e, 0, e, h - e);
        blit(graphics, x, y + h - e, 0, FULL_H - e, w - e, e);
        blit(graphics, x + w - e, y + h - e, FULL_W - e, FULL_H - e, e, e);
        // The strip is drawn over the body's bottom edge and closes the panel itself.
        if (pack.autoSlots() > 0)
            blit(graphics, x, topPos + stripTop(rows), 0, STRIP_V, w, PlayerGearSlot.AUTO_STRIP_H);
    }

    /**
     * Puts the cells in the pack's own grid and the auto-eat slots under it, both shifted with
     * the panel. Done on each draw, since the pack and the book can change at any time.
     */
    private static void placeSlots(InventoryMenu menu, int columns, int rows, int offset) {
        for (Slot slot : menu.slots) {
            if (!(slot instanceof PlayerGearSlot gear))
                continue;
            int cell = gear.backpackIndex();
            int auto = gear.autoIndex();
            if (cell >= 0)
                move(slot, PlayerGearSlot.panelSlotX(cell, columns) + offset, PlayerGearSlot.panelSlotY(cell, columns));
            else if (auto >= 0)
                move(slot, PlayerGearSlot.autoSlotX(auto) + offset, PlayerGearSlot.autoSlotY(rows));
        }
    }

    private static void move(Slot slot, int x, int y) {
        ((SlotPositionAccessor) slot).workling$setX(x);
        ((SlotPositionAccessor) slot).workling$setY(y);
    }

    private static void blit(GuiGraphicsExtractor graphics, int x, int y, int u, int v, int width, int height) {
        graphics.blit(RenderPipelines.GUI_TEXTURED, BACKPACK, x, y, u, v, width, height, SHEET_SIZE, SHEET_SIZE);
    }

    /**
     * Draws the crafting title, and the worn pack's name centred on the panel's header.
     */
    public static void drawLabels(GuiGraphicsExtractor graphics, Font font, boolean bookOpen) {
        graphics.text(font, Component.translatable("container.crafting"), TITLE_X, TITLE_Y, LABEL_COLOR, false);
        Player player = Minecraft.getInstance().player;
        PlayerBackpackItem pack = player == null ? null : PlayerGear.backpack(player);
        if (pack == null)
            return;
        int columns = pack.columns();
        int frameWidth = PlayerGearSlot.panelFrameWidth(columns);
        String name = fit(font, PlayerGear.back(player).getHoverName(), frameWidth);
        int frameX = PlayerGearSlot.panelTextureX(columns) + RIM + offset(columns, bookOpen);
        // The header is the 20 rows above the first cell; the 8-high text sits 6 into it.
        graphics.text(font, name, frameX + (frameWidth - font.width(name)) / 2, PlayerGearSlot.PANEL_TOP + 6, LABEL_COLOR, false);
    }

    /**
     * Whether a screen point lies on the panel drawPanel draws for the local player; false while
     * no pack is worn.
     */
    public static boolean onPanel(double mouseX, double mouseY, int left, int top, boolean bookOpen) {
        PlayerBackpackItem pack = wornPack();
        if (pack == null)
            return false;
        int columns = pack.columns();
        double x = mouseX - (left + PlayerGearSlot.panelTextureX(columns) + offset(columns, bookOpen));
        double y = mouseY - (top + PlayerGearSlot.PANEL_TOP);
        return x >= 0 && x < panelWidth(columns) && y >= 0 && y < bottom(pack) - PlayerGearSlot.PANEL_TOP;
    }

    @Nullable
    private static PlayerBackpackItem wornPack() {
        Player player = Minecraft.getInstance().player;
        return player == null ? null : PlayerGear.backpack(player);
    }

    /**
     * Horizontal shift of the panel: none while the book is closed, otherwise to BOOK_OPEN_X.
     */
    private static int offset(int columns, boolean bookOpen) {
        return bookOpen ? BOOK_OPEN_X - PlayerGearSlot.panelTextureX(columns) : 0;
    }

    /** Panel width, rim included: from panelTextureX to -PANEL_GAP. */
    private static int panelWidth(int columns) {
        return RIM + PlayerGearSlot.panelFrameWidth(columns);
    }

    /** Bottom of the panel body: MARGIN below the last row's frame. */
    private static int bodyBottom(int rows) {
        return PlayerGearSlot.PANEL_ITEM_Y - 1 + rows * 18 + MARGIN;
    }

    /** Top of the auto-eat strip: the strip is centred on the 18-high auto-eat slot frames. */
    private static int stripTop(int rows) {
        return PlayerGearSlot.autoSlotY(rows) - 1 - (PlayerGearSlot.AUTO_STRIP_H - 18) / 2;
    }

    private static int bottom(PlayerBackpackItem pack) {
        return pack.autoSlots() > 0 ? stripTop(pack.rows()) + PlayerGearSlot.AUTO_STRIP_H : bodyBottom(pack.rows());
    }

    /** The text cut to maxWidth, ending in an ellipsis when cut. */
    static String fit(Font font, Component text, int maxWidth) {
        String s = text.getString();
        if (font.width(s) <= maxWidth)
            return s;
        int end = s.length();
        while (end > 0 && font.width(s.substring(0, end) + "…") > maxWidth)
            end--;
        return s.substring(0, end) + "…";
    }
}
