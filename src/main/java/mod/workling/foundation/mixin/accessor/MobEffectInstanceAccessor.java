/*
 * Reads the MobEffectInstance stored in another instance's hiddenEffect field, through a cast to
 * this interface.
 */
package mod.workling.foundation.mixin.accessor;

import net.minecraft.world.effect.MobEffectInstance;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(MobEffectInstance.class)
public interface MobEffectInstanceAccessor {

    @Accessor("hiddenEffect")
    MobEffectInstance workling$getHiddenEffect();
}
