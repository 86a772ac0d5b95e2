// Stand-in for Minecraft's DispenserBlock: the dispenser and how it picks its behaviour.
package net.minecraft.world.level.block;

public class DispenserBlock extends Block {
	public DispenserBlock(Properties properties) { super(properties); }
}
