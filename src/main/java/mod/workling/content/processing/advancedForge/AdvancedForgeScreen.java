/*
 * Draws the advanced forge's container screen from one 512×256 sprite sheet and builds its hover
 * tooltips, reading every live value (wind, lava, temperature, per-forge status and progress) from
 * the menu on each call. renderBg lays down the player inventory, panel frame and title. It then
 * sizes each gauge, the thermometer and each crucible fill in proportion to its value and blits
 * only that slice, so each one grows upward from a fixed bottom. extractTooltip maps the mouse to
 * one region and turns the same menu values into translated lines through tr. Every sprite
 * position is an offset from leftPos/topPos.
 */
package mod.workling.content.processing.advancedForge;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import mod.workling.foundation.gui.AllGuiTextures;
import mod.workling.foundation.gui.menu.AbstractSimiContainerScreen;
import mod.workling.foundation.utility.WorklingLang;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;

public class AdvancedForgeScreen extends AbstractSimiContainerScreen<AdvancedForgeMenu> {

    private static final Identifier SHEET =
            Identifier.fromNamespaceAndPath("workling", "textures/gui/advanced_forge.png");
    /**
     * Full sheet size is passed to every blit so u and v are read as pixels of the 512×256
     * texture.
     */
    private static final int SHEET_W = 512;
    private static final int SHEET_H = 256;
    /**
     * Full height of both the wind and lava bars; a gauge's bottom edge sits at GAUGE_Y + GAUGE_H
     * = 98.
     */
    private static final int GAUGE_H = 54;

    private static final int GAUGE_Y = 44; // top of both gauges
    private static final int WIND_X = 16;
    private static final int LAVA_X = 35;
    private static final int THERMO_X = 56;
    private static final int THERMO_Y = 41; // top of the thermometer frame
    private static final int THERMO_W = 14;
    /**
     * The tube therefore ends at THERMO_Y + 60 = 101 below the panel top.
     */
    private static final int THERMO_H = 60; // tube height

    private static final int CRUCIBLE_W = 20;
    private static final int CRUCIBLE_H = 13; // fill height

    /**
     * Opaque ARGB lamp colours, picked by forge status.
     */
    private static final int LAMP_WORKING = 0xFFFFD863;
    private static final int LAMP_WAITING = 0xFFC84A0A;
    private static final int LAMP_IDLE = 0xFF4E3470;

    /**
     * Indexed by forge number and by temperature tier minus one, so both lookups stay within three
     * entries.
     */
    private static final String[] NUMERALS = {"I", "II", "III"};

    public AdvancedForgeScreen(AdvancedForgeMenu menu, Inventory inv, Component title) {
        super(menu, inv, title);
    }

    @Override
    protected void init() {
        // Height 111 covers the 107-row panel plus a 4-pixel gap before the player inventory,
        // which renderBg draws at topPos + 111; the size is set before super.init runs.
        setWindowSize(264, 111 + AllGuiTextures.PLAYER_INVENTORY.getHeight());
        super.init();
    }

    private void sprite(GuiGraphicsExtractor g, int x, int y, int u, int v, int w, int h) {
        // x and y are offsets from the panel corner; u, v, w, h select a sheet region copied at
        // 1:1 scale.
        g.blit(RenderPipelines.GUI_TEXTURED, SHEET, leftPos + x, topPos + y, u, v, w, h, SHEET_W, SHEET_H);
    }

    @Override
    protected void renderBg(GuiGraphicsExtractor g, float partialTicks, int mouseX, int mouseY) {
        // Centres the inventory texture horizontally in the 264-wide panel.
        renderPlayerInventory(g, leftPos + (264 - AllGuiTextures.PLAYER_INVENTORY.getWidth()) / 2, topPos + 107 + 4);

        // Panel frame.
        sprite(g, 0, 0, 0, 0, 264, 107);

        // Title, centered on the card band.
        int titleX = 6 + (252 - font.width(title)) / 2;
        g.text(font, title, leftPos + titleX, topPos + 4, 0xFF4A2D31, false);

        // Fixed icons above the gauges; the bucket icon shows only while the bucket slot is empty.
        sprite(g, WIND_X, GAUGE_Y - 21, menu.wind() > 0 ? 84 : 100, 112, 16, 16);
        sprite(g, THERMO_X - 1, GAUGE_Y - 21, 116, 112, 16, 16);
        if (!menu.getSlot(0).hasItem())
            sprite(g, LAVA_X, GAUGE_Y - 21, 132, 112, 16, 16);

        // Wind gauge, blitted bottom-up.
        int wind = Math.min(GAUGE_H, GAUGE_H * menu.wind() / AdvancedForgeBlockEntity.FAN_FULL_RPM);
        // Integer division truncates and the min caps readings above FAN_FULL_RPM. For example,
        // half of FAN_FULL_RPM gives 27 px, drawn from y 71 to 98 from sheet rows 139–165, so the
        // bar image stays anchored at its bottom.
        if (wind > 0)
            sprite(g, WIND_X, GAUGE_Y + GAUGE_H - wind, 0, 166 - wind, 16, wind);

        // Lava gauge, bottom-up.
        int lava = Math.min(GAUGE_H, (int) Math.ceil(GAUGE_H * menu.lava() / (double) AdvancedForgeBlockEntity.TANK_CAPACITY));
        // Math.ceil makes any non-empty tank show at least one pixel, and the double division
        // avoids integer truncation; a full tank gives exactly 54.
        if (lava > 0)
            sprite(g, LAVA_X, GAUGE_Y + GAUGE_H - lava, 20, 166 - lava, 16, lava);

        // Thermometer tube, bottom-up.
        int temp = menu.temperature();
        if (temp > 0) {
            // Maps 0–1000 onto a fill top 51 down to 3 px below THERMO_Y. For example, 500 gives
            // round(91 − 24) − 40 = 27, so 33 px of tube show; the clamp keeps top in 0–60 once
            // temperatures pass about 1062.
            int top = Math.round(91f - (temp / 1000f) * 48f) - 40;
            top = Math.max(0, Math.min(THERMO_H, top));
            // Source v advances by the same top as the destination, so the visible part is the
            // matching lower slice of the tube image.
            sprite(g, THERMO_X, THERMO_Y + top, 40, 112 + top, THERMO_W, THERMO_H - top);
        }

        // Crucibles.
        for (int i = 0; i < AdvancedForgeBlockEntity.FORGES; i++) {
            // Each crucible's lamp, numeral and fill are all placed from this column's left edge.
            int x = AdvancedForgeMenu.COLUMN_X[i];
            int status = menu.status(i);
            int lamp = status == AdvancedForgeBlockEntity.STATUS_WORKING ? LAMP_WORKING
                : status == AdvancedForgeBlockEntity.STATUS_WAITING ? LAMP_WAITING : LAMP_IDLE;
            g.fill(leftPos + x + 4, topPos + 22, leftPos + x + 8, topPos + 26, lamp);
            // The numeral is drawn brighter only while the forge is working.
            g.text(font, NUMERALS[i], leftPos + x + 10, topPos + 20, status == AdvancedForgeBlockEntity.STATUS_WORKING ? 0xFFE4D6E4 : 0xFFA49CAB, false);
            // Progress is taken out of 1000. For example, 500 gives round(6.5) = 7 px of molten
            // fill, drawn upward from y 68 and sheet row 125.
            int molten = Math.round(CRUCIBLE_H * menu.progress(i) / 1000f);
            if (molten > 0)
                sprite(g, x + 18, 68 - molten, 60, 125 - molten, CRUCIBLE_W, molten);
        }
    }

    // ---------------------------------------------------------------------
    // Tooltips for the gauges, the thermometer, the forge lamps and the
    // empty bucket slot; suppressed while an item is carried.
    // ---------------------------------------------------------------------

    @Override
    protected void extractTooltip(GuiGraphicsExtractor g, int mouseX, int mouseY) {
        super.extractTooltip(g, mouseX, mouseY);
        // No custom lines are added while the cursor carries an item.
        if (!menu.getCarried().isEmpty())
            return;

        List<Component> lines = new ArrayList<>();
        // Regions are tested in order and only the first match adds lines; isHovering takes an
        // offset from the panel corner plus a width and height.
        if (isHovering(15, 22, 19, 78, mouseX, mouseY)) {
            int wind = menu.wind();
            lines.add(wind > 0 ? tr("wind", wind) : tr("wind.none"));
            lines.add(tr("wind.hint"));
        } else if (isHovering(34, 43, 19, 57, mouseX, mouseY)) {
            lines.add(tr("lava", menu.lava(), AdvancedForgeBlockEntity.TANK_CAPACITY));
            lines.add(tr("lava.hint"));
        } else if (isHovering(54, 22, 19, 79, mouseX, mouseY)) {
            int temp = menu.temperature();
            // Counts how many TIER_MARKS the temperature has reached, so the result does not
            // depend on their order. Tier 2 shows numeral II, and tier 0 shows the cold line.
            int tier = 0;
            for (int mark : AdvancedForgeBlockEntity.TIER_MARKS)
                if (temp >= mark)
                    tier++;
            lines.add(tier == 0 ? tr("temperature.cold") : tr("temperature", NUMERALS[tier - 1]));
            lines.add(tr("temperature.hint"));
        } else {
            for (int i = 0; i < AdvancedForgeBlockEntity.FORGES; i++) {
                // Each forge's hover strip is 56×10, starting at its column on the row of its lamp
                // and numeral.
                if (isHovering(AdvancedForgeMenu.COLUMN_X[i], 19, 56, 10, mouseX, mouseY)) {
                    String key = switch (menu.status(i)) {
                        case AdvancedForgeBlockEntity.STATUS_WORKING -> "forge.working";
                        case AdvancedForgeBlockEntity.STATUS_WAITING -> "forge.waiting";
                        default -> "forge.idle";
                    };
                    lines.add(tr(key, NUMERALS[i]));
                }
            }
            // Slot 0 is the bucket slot that renderBg also checks; its hint shows only while it is
            // empty.
            if (hoveredSlot != null && !hoveredSlot.hasItem() && hoveredSlot.index == 0)
                lines.add(tr("bucket"));
        }
        // When no region matched, nothing is set, so no custom tooltip appears.
        if (!lines.isEmpty())
            g.setTooltipForNextFrame(font, lines, Optional.empty(), mouseX, mouseY);
    }

    private static Component tr(String key, Object... args) {
        // Every key is looked up under the gui.advanced_forge. prefix.
        return WorklingLang.translateDirect("gui.advanced_forge." + key, args);
    }
}
