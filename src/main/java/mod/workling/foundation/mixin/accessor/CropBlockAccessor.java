/*
 * Calls a CropBlock's getAgeProperty through a cast to this interface, returning the integer
 * property that method reports.
 */
package mod.workling.foundation.mixin.accessor;

import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(CropBlock.class)
public interface CropBlockAccessor {

    @Invoker("getAgeProperty")
    IntegerProperty workling$callGetAgeProperty();
}
