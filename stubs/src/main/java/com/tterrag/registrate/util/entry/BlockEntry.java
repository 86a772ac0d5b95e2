// Stand-in for Registrate's BlockEntry: a registered block.
package com.tterrag.registrate.util.entry;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.registries.DeferredHolder;

public class BlockEntry<T extends Block> extends ItemProviderEntry<Block, T> {
	public BlockEntry(DeferredHolder<Block, T> delegate) { super(delegate); }
	public BlockState getDefaultState() { return get().defaultBlockState(); }
	public boolean has(BlockState state) { return state.is(get()); }
}
