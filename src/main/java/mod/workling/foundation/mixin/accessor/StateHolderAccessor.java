package mod.workling.foundation.mixin.accessor;

import net.minecraft.world.level.block.state.StateHolder;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Exposes the owner of a {@link StateHolder}.
 */
@Mixin(StateHolder.class)
public interface StateHolderAccessor<O, S> {

    /**
     * No name is given, so the target field, owner, is taken from the getter's name.
     */
    @Accessor
    O getOwner();
}
