// Stand-in for Minecraft's DispenserBlock: the dispenser and how it picks its behaviour.
package net.minecraft.world.level.block;

import net.minecraft.core.dispenser.DispenseItemBehavior;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class DispenserBlock extends Block {
	private static final DispenseItemBehavior DEFAULT = new DispenseItemBehavior() {
	};

	public DispenserBlock(Properties properties) { super(properties); }
	protected DispenseItemBehavior getDispenseMethod(Level level, ItemStack stack) { return DEFAULT; }
}
