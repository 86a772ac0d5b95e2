/*
 * Reads the Font.Provider stored in a Font's provider field, through a cast to this interface.
 */
package mod.workling.foundation.mixin.accessor;

import net.minecraft.client.gui.Font;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(Font.class)
public interface FontAccessor {

    @Accessor("provider")
    Font.Provider workling$getProvider();
}
