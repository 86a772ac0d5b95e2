// Stand-in for Minecraft's Bootstrap: fills the built-in registries with the vanilla content.
package net.minecraft.server;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.Fluids;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public final class Bootstrap {
	private static boolean done;

	private Bootstrap() { }

	public static void bootStrap() {
		if (done)
			return;
		done = true;
		// Reading these fields runs their classes' static setup; Minecraft also freezes and
		// validates the registries.
		Object[] all = { SoundEvents.UI_BUTTON_CLICK, DataComponents.FOOD, Fluids.WATER, Blocks.AIR, Items.AIR, FluidTags.LAVA, ParticleTypes.SMOKE,
			RecipeType.CRAFTING, RecipeSerializer.SHAPED_RECIPE, NeoForgeRegistries.ATTACHMENT_TYPES };
	}
}
