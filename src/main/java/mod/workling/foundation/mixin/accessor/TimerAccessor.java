/*
 * Reads the deltaTickResidual float of a DeltaTracker.Timer; the accessor takes the field name
 * from its getter's name.
 */
package mod.workling.foundation.mixin.accessor;

import net.minecraft.client.DeltaTracker;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(DeltaTracker.Timer.class)
public interface TimerAccessor {

    @Accessor
    float getDeltaTickResidual();
}
