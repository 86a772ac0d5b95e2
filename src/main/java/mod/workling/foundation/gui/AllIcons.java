/*
 * Points at one 16 by 16 cell of a single 256 by 256 icon atlas and draws it there. The constants
 * name the pattern icons, all in row 6.
 */
package mod.workling.foundation.gui;

import mod.workling.Workling;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.resources.Identifier;

/** 16 by 16 icons of the mod's icon sheet, each at its column and row. */
public class AllIcons {

    public static final Identifier ICON_ATLAS = Workling.asResource("textures/gui/icons.png");
    public static final int ICON_ATLAS_SIZE = 256;

    public static final AllIcons I_PATTERN_SOLID = new AllIcons(0, 6);
    public static final AllIcons I_PATTERN_CHECKERED = new AllIcons(1, 6);
    public static final AllIcons I_PATTERN_CHECKERED_INVERSED = new AllIcons(2, 6);
    public static final AllIcons I_PATTERN_CHANCE_25 = new AllIcons(3, 6);
    public static final AllIcons I_PATTERN_CHANCE_50 = new AllIcons(4, 6);
    public static final AllIcons I_PATTERN_CHANCE_75 = new AllIcons(5, 6);

    private final int iconX;
    private final int iconY;

    public AllIcons(int column, int row) {
        // Column and row become pixel offsets: I_PATTERN_CHANCE_50 at column 4, row 6 starts at u
        // 64, v 96.
        this.iconX = column * 16;
        this.iconY = row * 16;
    }

    public void render(GuiGraphicsExtractor graphics, int x, int y) {
        // Draws the cell at its own size, and the atlas size lets the offsets map to the right
        // UVs.
        graphics.blit(RenderPipelines.GUI_TEXTURED, ICON_ATLAS, x, y, iconX, iconY, 16, 16, ICON_ATLAS_SIZE, ICON_ATLAS_SIZE);
    }
}
