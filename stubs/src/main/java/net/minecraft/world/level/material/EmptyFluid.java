// Stand-in for Minecraft's EmptyFluid: no fluid at all.
package net.minecraft.world.level.material;

public class EmptyFluid extends Fluid {
	@Override protected boolean isEmpty() { return true; }
	@Override public int getAmount(FluidState state) { return 0; }
	@Override public boolean isSource(FluidState state) { return false; }
}
