package mod.workling.foundation.mixin.accessor;

import java.util.UUID;

import net.minecraft.world.entity.item.ItemEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(ItemEntity.class)
public interface ItemEntityAccessor {

    /**
     * Reads the remaining pickup delay; read only, no setter is exposed.
     */
    @Accessor("pickupDelay")
    int workling$getPickupDelay();

    /** The one player the item may go to, or null for any. */
    @Accessor("target")
    UUID workling$getTarget();
}
