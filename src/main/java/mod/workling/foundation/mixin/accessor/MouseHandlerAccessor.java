/*
 * Overwrites the cursor coordinates a MouseHandler keeps in xpos and ypos, each through its own
 * setter after a cast to this interface.
 */
package mod.workling.foundation.mixin.accessor;

import net.minecraft.client.MouseHandler;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(MouseHandler.class)
public interface MouseHandlerAccessor {

    @Accessor("xpos")
    void workling$setXPos(double x);

    @Accessor("ypos")
    void workling$setYPos(double y);
}
