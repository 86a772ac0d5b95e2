/*
 * Writes the client's missTime field: cast the Minecraft instance to this interface and pass the
 * new value.
 */
package mod.workling.foundation.mixin.accessor;

import net.minecraft.client.Minecraft;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(Minecraft.class)
public interface MinecraftAccessor {

    @Accessor("missTime")
    void workling$setMissTime(int missTime);
}
