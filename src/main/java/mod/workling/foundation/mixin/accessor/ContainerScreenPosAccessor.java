package mod.workling.foundation.mixin.accessor;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Exposes the protected {@code leftPos} and {@code topPos} of
 * {@link AbstractContainerScreen}.
 */
@Mixin(AbstractContainerScreen.class)
public interface ContainerScreenPosAccessor {

    /**
     * Both positions are read by casting a screen to this interface, as InventoryScreenArtMixin
     * does.
     */
    @Accessor("leftPos")
    int workling$leftPos();

    @Accessor("topPos")
    int workling$topPos();
}
