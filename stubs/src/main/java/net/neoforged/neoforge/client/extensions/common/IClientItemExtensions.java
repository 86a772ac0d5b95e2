// Stand-in for NeoForge's IClientItemExtensions: client hooks of an item, looked up from what was registered.
package net.neoforged.neoforge.client.extensions.common;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.state.level.PlayerRenderState;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.item.ItemStack;

public interface IClientItemExtensions {
	default boolean applyForgeHandTransform(PoseStack poseStack, PlayerRenderState state, HumanoidArm arm, ItemStack stack, float partialTick, float equipProcess, float swingProcess) {
		return false;
	}
}
