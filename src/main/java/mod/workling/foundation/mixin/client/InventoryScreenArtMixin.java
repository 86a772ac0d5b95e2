package mod.workling.foundation.mixin.client;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import mod.workling.content.equipment.backpack.InventoryScreenArt;
import mod.workling.foundation.mixin.accessor.ContainerScreenPosAccessor;
import mod.workling.foundation.mixin.accessor.RecipeBookScreenAccessor;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.gui.screens.recipebook.RecipeBookComponent;
import net.minecraft.resources.Identifier;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Repaints the player inventory: the vanilla background is replaced, the
 * backpack panel is drawn on top, and the labels are drawn by the mod.
 */
@Mixin(InventoryScreen.class)
public abstract class InventoryScreenArtMixin {

    /**
     * Whether the recipe book is open.
     */
    private boolean workling$bookOpen() {
        // The cast holds because InventoryScreen extends AbstractRecipeBookScreen, the accessor's
        // target. A null book counts as closed.
        RecipeBookComponent<?> book = ((RecipeBookScreenAccessor) this).workling$recipeBook();
        return book != null && book.isVisible();
    }

    /**
     * Draws the mod's background in place of the vanilla one.
     */
    @Redirect(method = "extractBackground", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/GuiGraphicsExtractor;blit(Lcom/mojang/blaze3d/pipeline/RenderPipeline;Lnet/minecraft/resources/Identifier;IIFFIIII)V"))
    private void workling$ironBackground(GuiGraphicsExtractor graphics, RenderPipeline pipeline, Identifier texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        // Every matching blit in extractBackground lands here. Only x and y are passed on; the
        // texture, UV and size arguments are dropped.
        InventoryScreenArt.drawBackground(graphics, x, y);
    }

    /**
     * Draws the backpack panel after the rest of the background.
     */
    @Inject(method = "extractBackground", at = @At("TAIL"))
    private void workling$backpackPanel(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick, CallbackInfo ci) {
        // This class does not extend the screen, so the positions are read through the accessor.
        ContainerScreenPosAccessor pos = (ContainerScreenPosAccessor) this;
        // The cast through Object is what lets a mixin class be treated as its target type.
        InventoryScreenArt.drawPanel(graphics, ((InventoryScreen) (Object) this).getMenu(), pos.workling$leftPos(), pos.workling$topPos(), workling$bookOpen());
    }

    /**
     * Replaces the vanilla labels.
     */
    @Inject(method = "extractLabels", at = @At("HEAD"), cancellable = true)
    private void workling$ribbonTitles(GuiGraphicsExtractor graphics, int mouseX, int mouseY, CallbackInfo ci) {
        InventoryScreenArt.drawLabels(graphics, Minecraft.getInstance().font, workling$bookOpen());
        // Cancelling at HEAD means vanilla's labels are never drawn; the book flag goes to
        // drawLabels just as it does to drawPanel.
        ci.cancel();
    }
}
