// Stand-in for NeoForge's FluidStacksResourceHandler: fluid tanks over a list of fluid stacks.
package net.neoforged.neoforge.transfer.fluid;

import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.transfer.StacksResourceHandler;

public class FluidStacksResourceHandler extends StacksResourceHandler<FluidStack, FluidResource> {
	protected int capacity;

	public FluidStacksResourceHandler(int size, int capacity) {
		super(size, FluidStack.EMPTY);
		this.capacity = capacity;
	}

	@Override protected FluidResource getResourceFrom(FluidStack stack) { return FluidResource.of(stack); }
	@Override protected int getAmountFrom(FluidStack stack) { return stack.getAmount(); }
	@Override protected FluidStack getStackFrom(FluidResource resource, int amount) { return resource.toStack(amount); }
	@Override protected FluidStack copyOf(FluidStack stack) { return stack.copy(); }
	@Override protected int getCapacity(int index, FluidResource resource) { return capacity; }
}
