/*
 * Base of the parts a SmartBlockEntity holds. Each hook here does nothing, and the owner calls
 * them from its own initialize, tick, lazy tick, save, load and destroy steps.
 */
package mod.workling.foundation.blockEntity.behaviour;

import mod.workling.foundation.blockEntity.SmartBlockEntity;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;

/**
 * A reusable part of a {@link SmartBlockEntity}, ticked, saved and destroyed along with it.
 */
public abstract class BlockEntityBehaviour {

    public final SmartBlockEntity blockEntity;

    protected BlockEntityBehaviour(SmartBlockEntity be) {
        this.blockEntity = be;
    }

    public void initialize() {
    }

    public void tick() {
    }

    public void lazyTick() {
    }

    /**
     * clientPacket is true for the client sync tag and false for saving to disk, so a behaviour
     * can write different data for each.
     */
    public void write(CompoundTag nbt, HolderLookup.Provider registries, boolean clientPacket) {
    }

    public void read(CompoundTag nbt, HolderLookup.Provider registries, boolean clientPacket) {
    }

    public void destroy() {
    }
}
