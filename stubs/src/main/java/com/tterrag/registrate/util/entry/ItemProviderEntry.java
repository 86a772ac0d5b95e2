// Stand-in for Registrate's ItemProviderEntry: an entry that stands for an item.
package com.tterrag.registrate.util.entry;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.neoforged.neoforge.registries.DeferredHolder;

public class ItemProviderEntry<R, T extends R> extends RegistryEntry<R, T> implements ItemLike {
	public ItemProviderEntry(DeferredHolder<R, T> delegate) { super(delegate); }
	@Override public Item asItem() { return ((ItemLike) get()).asItem(); }
	public ItemStack asStack() { return new ItemStack(asItem()); }
	public ItemStack asStack(int count) { return new ItemStack(asItem(), count); }
	public boolean isIn(ItemStack stack) { return stack.is(asItem()); }
}
