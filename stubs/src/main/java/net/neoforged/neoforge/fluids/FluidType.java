// Stand-in for NeoForge's FluidType: the physical kind of a fluid, shared by its source and flowing forms.
package net.neoforged.neoforge.fluids;

public class FluidType {
	public static final FluidType EMPTY = new FluidType(Properties.create());
	private final Properties properties;

	public FluidType(Properties properties) { this.properties = properties; }
	public String getDescriptionId() { return properties.descriptionId; }

	public static class Properties {
		private String descriptionId = "";

		public static Properties create() { return new Properties(); }

		public Properties descriptionId(String id) {
			descriptionId = id;
			return this;
		}
	}
}
