/*
 * Reads the usage counter of an NbtAccounter as a long, through a cast to this interface.
 */
package mod.workling.foundation.mixin.accessor;

import net.minecraft.nbt.NbtAccounter;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(NbtAccounter.class)
public interface NbtAccounterAccessor {

    @Accessor("usage")
    long workling$getUsage();
}
