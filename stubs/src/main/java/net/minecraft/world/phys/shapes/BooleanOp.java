// Stand-in for Minecraft's BooleanOp: how two shapes combine.
package net.minecraft.world.phys.shapes;

public enum BooleanOp { OR, AND, ONLY_FIRST }
