package mod.workling.foundation.mixin.client;

import mod.workling.content.equipment.backpack.InventoryScreenArt;
import mod.workling.foundation.mixin.accessor.RecipeBookScreenAccessor;

import net.minecraft.client.gui.screens.inventory.AbstractRecipeBookScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.gui.screens.recipebook.RecipeBookComponent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Counts the backpack panel of the player inventory as part of the screen
 * when judging clicks outside of it.
 */
@Mixin(AbstractRecipeBookScreen.class)
public abstract class RecipeBookScreenPanelMixin {

    /**
     * A click on the panel is not outside the screen; the panel's place
     * depends on whether the recipe book is open.
     */
    @Inject(method = "hasClickedOutside", at = @At("HEAD"), cancellable = true)
    private void workling$panelIsInside(double mouseX, double mouseY, int screenCornerX, int screenCornerY, CallbackInfoReturnable<Boolean> cir) {
        // This mixin applies to every recipe-book screen, but only the player inventory has the
        // panel.
        if (!((Object) this instanceof InventoryScreen)) return;
        RecipeBookComponent<?> book = ((RecipeBookScreenAccessor) this).workling$recipeBook();
        // The panel's place depends on whether the book is visible; a null book counts as closed.
        if (InventoryScreenArt.onPanel(mouseX, mouseY, screenCornerX, screenCornerY, book != null && book.isVisible())) {
            // False means the click is inside, so a panel click is not handled as a click outside
            // the screen. Other clicks fall through to vanilla's check.
            cir.setReturnValue(false);
        }
    }
}
