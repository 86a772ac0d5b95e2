/*
 * Holds one rotation speed as a float and persists it through SmartBlockEntity's write and read
 * hooks under the Speed key. It adds no behaviours.
 */
package mod.workling.content.kinetics.base;

import java.util.List;

import mod.workling.foundation.blockEntity.SmartBlockEntity;
import mod.workling.foundation.blockEntity.behaviour.BlockEntityBehaviour;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/** A block entity of the rotation network: it turns at a speed in rpm, negative for the other way. */
public class KineticBlockEntity extends SmartBlockEntity {

    private float speed;

    public KineticBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    @Override
    public void addBehaviours(List<BlockEntityBehaviour> behaviours) {
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
        // The block entity is marked changed so that the new speed is saved.
        setChanged();
    }

    @Override
    protected void write(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
        // Written regardless of clientPacket, so both saves and client updates carry the speed.
        tag.putFloat("Speed", speed);
        super.write(tag, registries, clientPacket);
    }

    @Override
    protected void read(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
        // A tag without Speed reads as 0, meaning stopped.
        speed = tag.getFloatOr("Speed", 0);
        super.read(tag, registries, clientPacket);
    }
}
