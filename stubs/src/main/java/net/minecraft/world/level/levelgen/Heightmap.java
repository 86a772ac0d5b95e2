// Stand-in for Minecraft's Heightmap: the kinds of column heights a level reports.
package net.minecraft.world.level.levelgen;

public class Heightmap {
	public enum Types { WORLD_SURFACE, MOTION_BLOCKING }
}
