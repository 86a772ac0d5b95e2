// Stand-in for Minecraft's PathComputationType: the kind of path being computed.
package net.minecraft.world.level.pathfinder;

public enum PathComputationType { LAND, WATER, AIR }
