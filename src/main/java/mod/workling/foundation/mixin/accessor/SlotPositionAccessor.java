package mod.workling.foundation.mixin.accessor;

import net.minecraft.world.inventory.Slot;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Lets the position of a {@link Slot} be changed; the fields are final,
 * hence {@link Mutable}.
 */
@Mixin(Slot.class)
public interface SlotPositionAccessor {

    /**
     * Mutable strips final so the generated setter can write x; y below needs the same.
     */
    @Mutable
    @Accessor("x")
    void workling$setX(int x);

    @Mutable
    @Accessor("y")
    void workling$setY(int y);
}
