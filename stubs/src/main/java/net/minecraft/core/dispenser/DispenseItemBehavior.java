// Stand-in for Minecraft's DispenseItemBehavior: what a dispenser does with a stack.
package net.minecraft.core.dispenser;

public interface DispenseItemBehavior { }
