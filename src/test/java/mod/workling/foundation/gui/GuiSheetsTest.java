/*
 * Draws the advanced forge screen, the inventory background art, the gear tab frames and one icon
 * into a recording GuiGraphicsExtractor. It then opens each distinct texture those blits use from
 * the resource manager and checks that the image's real size equals the width and height the blit
 * assumes. Exactly five distinct sheets are expected, so adding or removing a sheet from these
 * draws means changing that count.
 */
package mod.workling.foundation.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.mojang.blaze3d.platform.NativeImage;

import io.netty.buffer.Unpooled;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.List;
import java.util.Set;


import mod.workling.AllMenuTypes;
import mod.workling.TestWorld;
import mod.workling.content.equipment.backpack.CreativeGearTab;
import mod.workling.content.equipment.backpack.InventoryScreenArt;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

import org.junit.jupiter.api.Test;

class GuiSheetsTest {

    @Test
    void everySheetTheScreensDrawFromIsShippedAtTheSizeTheyRead() throws IOException {
        ServerPlayer p = TestWorld.player(TestWorld.level(), BlockPos.ZERO);
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer(), p.level().registryAccess());
        // Nine zeros fill the values the forge menu reads from its opening data.
        for (int i = 0; i < 9; i++)
            buf.writeVarInt(0);
        var screen = MenuScreens.create(AllMenuTypes.ADVANCED_FORGE.get().create(1, p.getInventory(), buf), p.getInventory(), Component.literal("F"));
        screen.init(Minecraft.getInstance(), 480, 270);
        GuiGraphicsExtractor g = new GuiGraphicsExtractor();
        screen.extractRenderState(g, 0, 0, 0);
        InventoryScreenArt.drawBackground(g, 0, 0);
        CreativeGearTab.drawGearFrames(g, 0, 0);
        AllIcons.I_PATTERN_SOLID.render(g, 0, 0);
        Set<String> sheets = new HashSet<>();
        for (Object drawn : g.drawn)
            if (drawn instanceof GuiGraphicsExtractor.Blit b && sheets.add(b.texture().getPath()))
                try (InputStream in = Minecraft.getInstance().getResourceManager().getResource(b.texture()).orElseThrow().open(); NativeImage image = NativeImage.read(in)) {
                    assertEquals(List.of(b.textureWidth(), b.textureHeight()), List.of(image.getWidth(), image.getHeight()), b.texture().toString());
                }
        assertEquals(5, sheets.size(), sheets.toString());
    }
}
