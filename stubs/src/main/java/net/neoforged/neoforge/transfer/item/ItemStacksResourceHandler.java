// Stand-in for NeoForge's ItemStacksResourceHandler: item slots over a list of stacks, saved through ValueIO.
package net.neoforged.neoforge.transfer.item;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.neoforged.neoforge.common.util.ValueIOSerializable;
import net.neoforged.neoforge.transfer.StacksResourceHandler;

public class ItemStacksResourceHandler extends StacksResourceHandler<ItemStack, ItemResource> implements ValueIOSerializable {
	public ItemStacksResourceHandler(int size) { super(size, ItemStack.EMPTY); }
	@Override protected ItemResource getResourceFrom(ItemStack stack) { return ItemResource.of(stack); }
	@Override protected int getAmountFrom(ItemStack stack) { return stack.getCount(); }
	@Override protected ItemStack getStackFrom(ItemResource resource, int amount) { return resource.toStack(amount); }
	@Override protected ItemStack copyOf(ItemStack stack) { return stack.copy(); }
	@Override protected int getCapacity(int index, ItemResource resource) { return resource.isEmpty() ? 99 : resource.getMaxStackSize(); }
	@Override public void serialize(ValueOutput output) { output.store("Items", ItemStack.OPTIONAL_CODEC.listOf(), stacks); }

	@Override public void deserialize(ValueInput input) {
		input.read("Items", ItemStack.OPTIONAL_CODEC.listOf()).ifPresent(list -> {
			for (int i = 0; i < size(); i++)
				stacks.set(i, i < list.size() ? list.get(i) : ItemStack.EMPTY);
		});
	}
}
