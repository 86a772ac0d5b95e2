// Stand-in for Minecraft's BlockEntityRenderer: draws one kind of block entity from the render state extracted from it.
package net.minecraft.client.renderer.blockentity;

import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.world.level.block.entity.BlockEntity;

public interface BlockEntityRenderer<T extends BlockEntity, S extends BlockEntityRenderState> {
	S createRenderState();

	void extractRenderState(T blockEntity, S state, float partialTick);
}
