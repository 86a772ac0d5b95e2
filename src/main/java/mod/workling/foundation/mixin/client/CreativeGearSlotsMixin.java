package mod.workling.foundation.mixin.client;

import com.llamalad7.mixinextras.injector.v2.WrapWithCondition;

import mod.workling.content.equipment.backpack.CreativeGearTab;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.client.gui.CreativeTabsScreenPage;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Adds gear slots to the creative inventory tab.
 *
 * While a backpack is worn, an extra tab button is drawn below the screen;
 * a right click on it opens a backpack page, laid out by
 * {@link mod.workling.content.equipment.backpack.CreativeGearTab}, in place
 * of the plain inventory. Hovering the button shows the backpack's name.
 */
@Mixin(CreativeModeInventoryScreen.class)
public abstract class CreativeGearSlotsMixin extends AbstractContainerScreen<CreativeModeInventoryScreen.ItemPickerMenu> {

    /**
     * The open tab, kept by the class in a static field.
     */
    @Shadow
    private static CreativeModeTab selectedTab;

    @Shadow
    protected abstract void selectTab(CreativeModeTab tab);

    /**
     * Whether the backpack page is showing in place of the plain inventory.
     */
    @Unique
    private boolean workling$backpackTab;

    /**
     * Only there so the mixin can extend AbstractContainerScreen and reach its fields; a mixin
     * class is never constructed, so this never runs.
     */
    private CreativeGearSlotsMixin(CreativeModeInventoryScreen.ItemPickerMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
    }

    @Shadow
    private CreativeTabsScreenPage currentPage;

    /**
     * Selecting any tab leaves the backpack page.
     */
    @Inject(method = "selectTab", at = @At("HEAD"))
    private void workling$leaveBackpackTab(CreativeModeTab tab, CallbackInfo ci) {
        // Runs at HEAD, so every switch, including the one the release handler makes, clears the
        // flag before the TAIL layout reads it.
        workling$backpackTab = false;
    }

    /**
     * Runs at TAIL so the gear layout is applied after vanilla has placed the inventory slots.
     */
    @Inject(method = "selectTab", at = @At("TAIL"))
    private void workling$layoutGearSlots(CreativeModeTab tab, CallbackInfo ci) {
        if (tab.getType() == CreativeModeTab.Type.INVENTORY) {
            CreativeGearTab.layout(this.menu.slots, this.workling$backpackTab);
        }
    }

    /**
     * Horizontal offset of the backpack tab button: beside the last bottom
     * column if a tab of the page takes it, otherwise in that column.
     */
    @Unique
    private int workling$tabX() {
        // Column 5 is the last column; a bottom tab there takes the button's usual spot.
        for (CreativeModeTab tab : this.currentPage.getVisibleTabs()) {
            if (!this.currentPage.isTop(tab) && this.currentPage.getColumn(tab) == 5) {
                return this.imageWidth + 1;
            }
        }
        // Two 27-wide columns in from the right edge; for example, an imageWidth of 195 gives 142.
        // The return above puts the button just past the right edge.
        return this.imageWidth - 54 + 1;
    }

    /**
     * Whether a cursor sits on the tab button.
     */
    @Unique
    private boolean workling$overTab(double mouseX, double mouseY) {
        // No button is drawn without a backpack, so nothing can be hovered or clicked.
        if (CreativeGearTab.wornBackpack() == null) return false;
        double x = mouseX - this.leftPos - this.workling$tabX();
        double y = mouseY - this.topPos - this.imageHeight;
        // The bounds are inclusive, 27 by 33 positions, measured from the screen's bottom edge.
        return 0 <= x && x <= 26 && 0 <= y && y <= 32;
    }

    /**
     * The builtin inventory tab, or the selected tab if none is found.
     */
    @Unique
    private static CreativeModeTab workling$inventoryTab() {
        for (CreativeModeTab tab : CreativeModeTabs.allTabs()) {
            if (tab.getType() == CreativeModeTab.Type.INVENTORY) {
                return tab;
            }
        }
        // Fallback if no tab has the INVENTORY type.
        return selectedTab;
    }

    /**
     * Claims a right click on the tab button; the release opens the page.
     */
    @Inject(method = "mouseClicked", at = @At("HEAD"), cancellable = true)
    private void workling$clickBackpackTab(MouseButtonEvent event, boolean doubleClick, CallbackInfoReturnable<Boolean> cir) {
        // Button 1 is the right button. Returning true claims the press, so vanilla does not
        // handle it.
        if (event.button() == 1 && this.workling$overTab(event.x(), event.y())) {
            cir.setReturnValue(true);
        }
    }

    @Inject(method = "mouseReleased", at = @At("HEAD"), cancellable = true)
    private void workling$openBackpackTab(MouseButtonEvent event, CallbackInfoReturnable<Boolean> cir) {
        // Other buttons, and releases away from the button, go on to vanilla.
        if (event.button() != 1 || !this.workling$overTab(event.x(), event.y())) return;
        if (!this.workling$backpackTab) {
            // This must come before the flag is set. selectTab clears the flag at HEAD and lays
            // out with false at TAIL, so the flag and the layout are set again after it.
            this.selectTab(workling$inventoryTab());
            this.workling$backpackTab = true;
            CreativeGearTab.layout(this.menu.slots, true);
            // Minecraft can still be null before the screen is initialized.
            if (this.minecraft != null) {
                this.minecraft.getSoundManager().play(SimpleSoundInstance.forUI(SoundEvents.UI_BUTTON_CLICK, 1.0F));
            }
        }
        // The release is consumed even when the page is already open, so vanilla never sees it.
        cir.setReturnValue(true);
    }

    /**
     * While the backpack page is open, the inventory tab is drawn as
     * unselected.
     */
    @Inject(method = "extractTabButton", at = @At("HEAD"), cancellable = true)
    private void workling$chestTabUnselected(GuiGraphicsExtractor graphics, int mouseX, int mouseY, CreativeModeTab tab, CallbackInfo ci) {
        // Only the inventory tab is redrawn, and only while the page is open; all other cases fall
        // through to vanilla.
        if (!this.workling$backpackTab || tab.getType() != CreativeModeTab.Type.INVENTORY) return;
        int x = this.leftPos + (this.imageWidth - 27 + 1);
        int y = this.topPos + this.imageHeight - 4;
        // Same column as the last bottom tab. The sprite's top 4 rows are skipped: 28 of its 32
        // rows are drawn from v 4, at y + 4.
        graphics.blitSprite(RenderPipelines.GUI_TEXTURED, Identifier.withDefaultNamespace("container/creative_inventory/tab_bottom_unselected_7"), 26, 32, 0, 4, x, y + 4, 26, 28);
        // Centers the 16-pixel item in the 26-wide tab, 13 - 8, lifted one pixel.
        graphics.item(tab.getIconItem(), x + 13 - 8, y + 16 - 8 - 1);
        // Skips vanilla's drawing of this tab as selected.
        ci.cancel();
    }

    /**
     * Hides the player model while the backpack page is open.
     */
    @WrapWithCondition(method = "extractBackground", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/screens/inventory/InventoryScreen;extractEntityInInventoryFollowsMouse(Lnet/minecraft/client/gui/GuiGraphicsExtractor;IIIIIFFFLnet/minecraft/world/entity/LivingEntity;)V"))
    private boolean workling$previewOutsideBackpackTab(GuiGraphicsExtractor graphics, int x0, int y0, int x1, int y1, int size, float yOffset, float mouseX, float mouseY, LivingEntity entity) {
        // Returning false skips the call, so no model is drawn.
        return !this.workling$backpackTab;
    }

    /**
     * Draws the gear frames or the backpack page on the inventory tab and
     * the extra tab button while a backpack is worn; falls back to the
     * inventory tab when the backpack is taken off while its page is open.
     */
    @Inject(method = "extractBackground", at = @At("TAIL"))
    private void workling$drawGear(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick, CallbackInfo ci) {
        ItemStack pack = CreativeGearTab.wornBackpack();
        if (this.workling$backpackTab && pack == null) {
            // selectTab clears the flag at HEAD, so this drops back to the plain inventory.
            this.selectTab(workling$inventoryTab());
        }
        // Reads selectedTab after the fallback above may have changed it.
        if (selectedTab.getType() == CreativeModeTab.Type.INVENTORY) {
            // Laid out every frame, so slot positions follow the flag even when it changed
            // elsewhere.
            CreativeGearTab.layout(this.menu.slots, this.workling$backpackTab);
            if (this.workling$backpackTab && pack != null) {
                CreativeGearTab.drawBackpackTab(graphics, this.font, this.leftPos, this.topPos, pack, CreativeGearTab.capacity());
            } else {
                CreativeGearTab.drawGearFrames(graphics, this.leftPos, this.topPos);
            }
        }
        if (pack != null) {
            // Drawn 4 pixels above the bottom edge, so the button overlaps the screen's bottom
            // border.
            CreativeGearTab.drawTabButton(graphics, this.leftPos + this.workling$tabX(), this.topPos + this.imageHeight - 4, this.workling$backpackTab, pack);
        }
    }

    /**
     * Shows the backpack's name when hovering the tab button.
     */
    @Inject(method = "extractRenderState", at = @At("TAIL"))
    private void workling$tabTooltip(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick, CallbackInfo ci) {
        ItemStack pack = CreativeGearTab.wornBackpack();
        // overTab checks for a worn backpack again; the pack is needed here for its name.
        if (pack != null && this.workling$overTab(mouseX, mouseY)) {
            graphics.setTooltipForNextFrame(this.font, CreativeGearTab.tabName(pack), mouseX, mouseY);
        }
    }
}
