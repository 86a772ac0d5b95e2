// Stand-in for Minecraft's PlacedFeature: a feature with where world generation puts it.
package net.minecraft.world.level.levelgen.placement;

public class PlacedFeature { }
