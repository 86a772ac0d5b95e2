// Stand-in for Minecraft's ContainerHelper: taking items out of a slot list.
package net.minecraft.world;

import java.util.List;

import net.minecraft.world.item.ItemStack;

/**
 * Out-of-range slots give ItemStack.EMPTY instead of throwing.
 */
public final class ContainerHelper {
	private ContainerHelper() { }

	public static ItemStack removeItem(List<ItemStack> stacks, int slot, int amount) {
		return slot >= 0 && slot < stacks.size() && !stacks.get(slot).isEmpty() && amount > 0 ? stacks.get(slot).split(amount) : ItemStack.EMPTY;
	}

	public static ItemStack takeItem(List<ItemStack> stacks, int slot) {
		return slot >= 0 && slot < stacks.size() ? stacks.set(slot, ItemStack.EMPTY) : ItemStack.EMPTY;
	}
}
