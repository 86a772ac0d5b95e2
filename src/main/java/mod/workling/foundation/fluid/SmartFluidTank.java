/*
 * Wraps a one-slot fluid handler of fixed capacity, adds stack-style getters and a setter, and
 * saves the fluid under a Fluid tag. Each change the handler reports runs the owner's callback
 * with the new contents.
 */
package mod.workling.foundation.fluid;

import java.util.function.Consumer;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.transfer.fluid.FluidResource;
import net.neoforged.neoforge.transfer.fluid.FluidStacksResourceHandler;

/**
 * A single fluid tank on the transfer API that reports every change of its contents to a callback.
 */
public class SmartFluidTank extends FluidStacksResourceHandler {

    private final Consumer<FluidStack> updateCallback;

    public SmartFluidTank(int capacity, Consumer<FluidStack> updateCallback) {
        // One slot, so index 0 is the whole tank.
        super(1, capacity);
        this.updateCallback = updateCallback;
    }

    @Override
    protected void onContentsChanged(int index, FluidStack previousContents) {
        // Passes the contents after the change, not previousContents.
        updateCallback.accept(getFluid());
    }

    public FluidStack getFluid() {
        return stacks.get(0);
    }

    public int getFluidAmount() {
        return getFluid().getAmount();
    }

    public int getCapacity() {
        return capacity;
    }

    public void setFluid(FluidStack stack) {
        set(0, FluidResource.of(stack), stack.getAmount());
    }

    public CompoundTag writeToNBT(HolderLookup.Provider registries, CompoundTag tag) {
        // An empty tank writes no Fluid tag, which readFromNBT reads back as empty.
        if (!getFluid().isEmpty())
            tag.put("Fluid", FluidStack.CODEC.encodeStart(registries.createSerializationContext(NbtOps.INSTANCE), getFluid()).getOrThrow());
        return tag;
    }

    public void readFromNBT(HolderLookup.Provider registries, CompoundTag tag) {
        // A Fluid tag that fails to parse also gives an empty tank instead of throwing.
        FluidStack fluid = tag.contains("Fluid")
            ? FluidStack.CODEC.parse(registries.createSerializationContext(NbtOps.INSTANCE), tag.get("Fluid")).result().orElse(FluidStack.EMPTY)
            : FluidStack.EMPTY;
        // Writes the slot list directly, not through set, so loading does not go through
        // onContentsChanged or the callback.
        stacks.set(0, fluid);
    }
}
