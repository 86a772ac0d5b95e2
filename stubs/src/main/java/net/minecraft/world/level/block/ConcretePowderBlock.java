// Stand-in for Minecraft's ConcretePowderBlock: powder that sets into its concrete block.
package net.minecraft.world.level.block;

public class ConcretePowderBlock extends Block {
	public ConcretePowderBlock(Block concrete, Properties properties) {
		super(properties);
	}
}
