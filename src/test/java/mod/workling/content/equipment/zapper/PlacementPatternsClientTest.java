/*
 * Renders each placement pattern's icon and checks that its first draw reads the texture at u =
 * ordinal × 16 and v = 96. For example, the third pattern draws from (32, 96).
 */
package mod.workling.content.equipment.zapper;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.client.gui.GuiGraphicsExtractor;

import org.junit.jupiter.api.Test;

class PlacementPatternsClientTest {

    @Test
    void eachPatternDrawsItsOwnIcon() {
        for (PlacementPatterns pattern : PlacementPatterns.values()) {
            var graphics = new GuiGraphicsExtractor();
            PlacementPatternsClient.iconFor(pattern).render(graphics, 0, 0);
            var blit = (GuiGraphicsExtractor.Blit) graphics.drawn.get(0);
            assertEquals(pattern.ordinal() * 16, blit.u());
            assertEquals(96, blit.v());
        }
    }
}
