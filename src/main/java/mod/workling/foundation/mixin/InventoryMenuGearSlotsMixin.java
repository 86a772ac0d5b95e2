/*
 * Hooks the end of the player inventory menu's constructor and hands PlayerGearSlot the menu's
 * addSlot, so it can append its own slots.
 */
package mod.workling.foundation.mixin;

import mod.workling.content.equipment.backpack.PlayerGearSlot;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.inventory.MenuType;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Adds the gear slots after the player's own 46 inventory menu slots.
 */
@Mixin(InventoryMenu.class)
public abstract class InventoryMenuGearSlotsMixin extends AbstractContainerMenu {

    /**
     * Only here so the class can extend AbstractContainerMenu; the mixin is merged into
     * InventoryMenu, so this constructor does not run.
     */
    private InventoryMenuGearSlotsMixin(MenuType<?> type, int id) {
        super(type, id);
    }

    /**
     * At TAIL the vanilla slots already exist, so the gear slots take the menu indices after them.
     */
    @Inject(method = "<init>", at = @At("TAIL"))
    private void workling$addGearSlots(Inventory inventory, boolean active, Player owner, CallbackInfo ci) {
        PlayerGearSlot.addTo(owner, this::addSlot);
    }
}
