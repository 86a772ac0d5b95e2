/*
 * Names regions of GUI texture sheets and draws them. Each constant holds its sheet's location and
 * the rectangle to copy, and render blits that rectangle at a screen position.
 */
package mod.workling.foundation.gui;

import mod.workling.Workling;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.resources.Identifier;

/** Parts of the mod's GUI sheets: where each sits on its sheet and its size. */
public enum AllGuiTextures {
    /**
     * The whole player inventory background, 176 by 108 from the sheet's top left corner.
     */
    PLAYER_INVENTORY("player_inventory", 0, 0, 176, 108);

    public final Identifier location;
    private final int startX;
    private final int startY;
    private final int width;
    private final int height;

    AllGuiTextures(String sheet, int startX, int startY, int width, int height) {
        // A sheet name resolves to textures/gui/<sheet>.png under the mod's namespace.
        this.location = Workling.asResource("textures/gui/" + sheet + ".png");
        this.startX = startX;
        this.startY = startY;
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void render(GuiGraphicsExtractor graphics, int x, int y) {
        // The last two arguments give the sheet size, so every sheet is read as 256 by 256 for UV
        // math.
        graphics.blit(RenderPipelines.GUI_TEXTURED, location, x, y, startX, startY, width, height, 256, 256);
    }
}
