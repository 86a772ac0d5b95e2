// Stand-in for Minecraft's GenerationStep: the steps in which a biome's features are placed.
package net.minecraft.world.level.levelgen;

public final class GenerationStep {
	private GenerationStep() { }

	public enum Decoration { LAKES, UNDERGROUND_ORES, FLUID_SPRINGS }
}
