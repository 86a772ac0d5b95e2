// Stand-in for NeoForge's FluidResource: a fluid without an amount.
package net.neoforged.neoforge.transfer.fluid;

import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.transfer.resource.Resource;

/**
 * Holds just the fluid, without the data components that NeoForge's FluidResource keeps and
 * compares.
 */
public record FluidResource(Fluid fluid) implements Resource {
	public static final FluidResource EMPTY = new FluidResource(Fluids.EMPTY);

	public static FluidResource of(Fluid fluid) { return fluid == Fluids.EMPTY ? EMPTY : new FluidResource(fluid); }
	public static FluidResource of(FluidStack stack) { return of(stack.getFluid()); }
	@Override public boolean isEmpty() { return fluid == Fluids.EMPTY; }
	public Fluid getFluid() { return fluid; }
	public FluidStack toStack(int amount) { return isEmpty() || amount <= 0 ? FluidStack.EMPTY : new FluidStack(fluid, amount); }
}
