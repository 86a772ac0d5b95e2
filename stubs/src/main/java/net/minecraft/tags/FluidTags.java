// Stand-in for Minecraft's FluidTags: the fluid tags the mod reads.
package net.minecraft.tags;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;

public final class FluidTags {
	public static final TagKey<Fluid> WATER = TagKey.create(Registries.FLUID, Identifier.withDefaultNamespace("water"));
	public static final TagKey<Fluid> LAVA = TagKey.create(Registries.FLUID, Identifier.withDefaultNamespace("lava"));

	static {
		// Members are bound in code at class load, where Minecraft reads tag members from data
		// pack tag files.
		BuiltInRegistries.FLUID.bindTag(WATER, Fluids.WATER);
		BuiltInRegistries.FLUID.bindTag(WATER, Fluids.FLOWING_WATER);
		BuiltInRegistries.FLUID.bindTag(LAVA, Fluids.LAVA);
		BuiltInRegistries.FLUID.bindTag(LAVA, Fluids.FLOWING_LAVA);
	}

	private FluidTags() { }
}
