/*
 * A chain drive is an axis-placed kinetic block whose block entity is a plain KineticBlockEntity
 * created through the encased shaft's entity type.
 */
package mod.workling.content.kinetics.chainDrive;

import mod.workling.AllBlockEntityTypes;
import mod.workling.content.kinetics.base.KineticBlockEntity;
import mod.workling.content.kinetics.base.RotatedPillarKineticBlock;
import mod.workling.foundation.block.IBE;

import net.minecraft.world.level.block.entity.BlockEntityType;

/** A chain drive, passing rotation along a chain of drives. */
public class ChainDriveBlock extends RotatedPillarKineticBlock implements IBE<KineticBlockEntity> {

    public ChainDriveBlock(Properties properties) {
        super(properties);
    }

    @Override
    public Class<KineticBlockEntity> getBlockEntityClass() {
        return KineticBlockEntity.class;
    }

    @Override
    public BlockEntityType<? extends KineticBlockEntity> getBlockEntityType() {
        // The encased shaft's type is reused, so chain drives and encased shafts get block
        // entities of that one type.
        return AllBlockEntityTypes.ENCASED_SHAFT.get();
    }
}
