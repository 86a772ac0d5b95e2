/*
 * Defines the speed controller as a rotated-pillar kinetic block with no state properties of its
 * own beyond the parent's. It adds no behaviour beyond naming the plain kinetic block entity class
 * and the registered type that backs it.
 */
package mod.workling.content.kinetics.speedController;

import mod.workling.AllBlockEntityTypes;
import mod.workling.content.kinetics.base.KineticBlockEntity;
import mod.workling.content.kinetics.base.RotatedPillarKineticBlock;
import mod.workling.foundation.block.IBE;

import net.minecraft.world.level.block.entity.BlockEntityType;

/** A rotation speed controller, turned by the shaft through it. */
public class SpeedControllerBlock extends RotatedPillarKineticBlock implements IBE<KineticBlockEntity> {

    public SpeedControllerBlock(Properties properties) {
        super(properties);
    }

    @Override
    public Class<KineticBlockEntity> getBlockEntityClass() {
        return KineticBlockEntity.class;
    }

    @Override
    public BlockEntityType<? extends KineticBlockEntity> getBlockEntityType() {
        return AllBlockEntityTypes.ENCASED_SHAFT.get();
    }
}
