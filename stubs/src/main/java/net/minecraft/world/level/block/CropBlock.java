// Stand-in for Minecraft's CropBlock: a crop with an age property.
package net.minecraft.world.level.block;

public class CropBlock extends Block {
	public CropBlock(Properties properties) { super(properties); }
}
