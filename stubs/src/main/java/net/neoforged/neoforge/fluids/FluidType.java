// Stand-in for NeoForge's FluidType: the physical kind of a fluid, shared by its source and flowing forms.
package net.neoforged.neoforge.fluids;

public class FluidType {
	public static final FluidType EMPTY = new FluidType(Properties.create());

	public FluidType(Properties properties) { }

	public static class Properties {
		public static Properties create() { return new Properties(); }

		public Properties descriptionId(String id) {
			return this;
		}
	}
}
