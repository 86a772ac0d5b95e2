// Stand-in for Minecraft's Biome: a biome and the features it generates.
package net.minecraft.world.level.biome;

public class Biome {
	private final BiomeGenerationSettings generationSettings;

	public Biome(BiomeGenerationSettings generationSettings) { this.generationSettings = generationSettings; }
	public BiomeGenerationSettings getGenerationSettings() { return generationSettings; }
}
