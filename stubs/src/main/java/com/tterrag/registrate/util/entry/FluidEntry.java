// Stand-in for Registrate's FluidEntry: a registered flowing fluid with its bucket.
package com.tterrag.registrate.util.entry;

import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.material.Fluid;
import net.neoforged.neoforge.fluids.BaseFlowingFluid;
import net.neoforged.neoforge.registries.DeferredHolder;

public class FluidEntry<T extends BaseFlowingFluid> extends RegistryEntry<Fluid, T> {
	private final Supplier<? extends Item> bucket;

	public FluidEntry(DeferredHolder<Fluid, T> delegate, Supplier<? extends Item> bucket) {
		super(delegate);
		this.bucket = bucket;
	}

	public Optional<Item> getBucket() { return Optional.ofNullable(bucket).map(Supplier::get); }
}
