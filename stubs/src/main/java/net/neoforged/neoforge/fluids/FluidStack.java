// Stand-in for NeoForge's FluidStack: an amount of a fluid, saved by codec.
package net.neoforged.neoforge.fluids;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;

public final class FluidStack {
	public static final FluidStack EMPTY = new FluidStack(Fluids.EMPTY, 0);
	/**
	 * Accepts any amount and the empty fluid, and has no components, while NeoForge's codec
	 * requires a positive amount and a non-empty fluid.
	 */
	public static final Codec<FluidStack> CODEC = RecordCodecBuilder.create(i -> i.group(
		BuiltInRegistries.FLUID.byNameCodec().fieldOf("id").forGetter(FluidStack::getFluid),
		Codec.INT.fieldOf("amount").forGetter(FluidStack::getAmount)).apply(i, FluidStack::new));
	private final Fluid fluid;
	private int amount;

	public FluidStack(Fluid fluid, int amount) {
		this.fluid = fluid;
		this.amount = amount;
	}

	public Fluid getFluid() { return isEmpty() ? Fluids.EMPTY : fluid; }
	public int getAmount() { return isEmpty() ? 0 : amount; }
	public boolean isEmpty() { return fluid == Fluids.EMPTY || amount <= 0; }
	public boolean is(Fluid other) { return getFluid() == other; }
	public FluidStack copy() { return isEmpty() ? EMPTY : new FluidStack(fluid, amount); }
	public FluidStack copyWithAmount(int n) { return isEmpty() ? EMPTY : new FluidStack(fluid, n); }
	@Override public String toString() { return getAmount() + " " + getFluid(); }
}
