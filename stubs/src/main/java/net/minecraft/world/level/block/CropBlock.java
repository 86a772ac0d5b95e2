// Stand-in for Minecraft's CropBlock: a crop with an age property.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class CropBlock extends Block {
	public static final IntegerProperty AGE = IntegerProperty.create("age", 0, 7);

	public CropBlock(Properties properties) { super(properties); }
	protected IntegerProperty getAgeProperty() { return AGE; }
}
