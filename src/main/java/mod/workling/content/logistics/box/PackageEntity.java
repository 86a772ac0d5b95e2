/*
 * Defines a package entity. On the client its tick first runs a ponder hook, and then on both
 * sides it moves straight by its current delta movement.
 */
package mod.workling.content.logistics.box;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/** A package lying or falling in the world. */
public class PackageEntity extends Entity {

    public PackageEntity(EntityType<? extends PackageEntity> type, Level level) {
        super(type, level);
    }

    @Override
    public void tick() {
        super.tick();
        if (level().isClientSide())
            PackageEntityClient.tickInPonder(this);
        // Adds the delta movement to the position directly, so a package with zero delta movement
        // stays where it is.
        setPos(position().add(getDeltaMovement()));
    }
}
