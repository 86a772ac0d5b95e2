/*
 * Collects goggle information on each client tick and draws it on the HUD. tick clears the shared
 * static list, then asks the targeted block entity for lines, but only if the player looks at a
 * block and has goggles on the head or in either hand. render draws whatever the last tick left. A
 * block implementing IProxyHoveringInformation can send the lookup to another position.
 */
package mod.workling.content.equipment.goggles;

import java.util.ArrayList;
import java.util.List;

import mod.workling.AllItems;
import mod.workling.api.equipment.goggles.IHaveGoggleInformation;
import mod.workling.api.equipment.goggles.IProxyHoveringInformation;
import mod.workling.content.equipment.backpack.PlayerGear;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

/**
 * The goggle lines of the block a player with goggles (worn or held) looks at, gathered each client tick and drawn
 * beside the crosshair.
 */
public final class GoggleOverlay {

    private static List<Component> lines = List.of();

    private GoggleOverlay() {
    }

    public static void tick() {
        Minecraft mc = Minecraft.getInstance();
        LocalPlayer player = mc.player;
        // Cleared first so that every early return leaves the overlay empty instead of still
        // showing the previous block's lines.
        lines = List.of();
        if (player == null || mc.level == null || !(mc.hitResult instanceof BlockHitResult hit) || hit.getType() != HitResult.Type.BLOCK)
            return;
        if (!AllItems.GOGGLES.isIn(PlayerGear.headAccessory(player)) && !AllItems.GOGGLES.isIn(player.getMainHandItem())
            && !AllItems.GOGGLES.isIn(player.getOffhandItem()))
            return;
        BlockPos pos = hit.getBlockPos();
        BlockState state = mc.level.getBlockState(pos);
        if (state.getBlock() instanceof IProxyHoveringInformation proxy)
            pos = proxy.getInformationSource(mc.level, pos, state);
        List<Component> tooltip = new ArrayList<>();
        if (mc.level.getBlockEntity(pos) instanceof IHaveGoggleInformation info && info.addToGoggleTooltip(tooltip, player.isShiftKeyDown()))
            lines = tooltip;
    }

    public static void render(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker) {
        Minecraft mc = Minecraft.getInstance();
        for (int i = 0; i < lines.size(); i++)
            graphics.text(mc.font, lines.get(i), mc.guiWidth / 2 + 20, mc.guiHeight / 2 + i * 10, 0xFFFFFFFF, true);
    }
}
