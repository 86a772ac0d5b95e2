// Stand-in for NeoForge's BlockCapability: a capability looked up on a block entity by its type.
package net.neoforged.neoforge.capabilities;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public final class BlockCapability<T, C> {
	final Map<BlockEntityType<?>, ICapabilityProvider<BlockEntity, C, T>> providers = new HashMap<>();

	private BlockCapability() { }

	/**
	 * Ignores all three arguments and makes a new instance on each call, while NeoForge returns
	 * one shared capability per name.
	 */
	public static <T, C> BlockCapability<T, C> create(Identifier name, Class<T> type, Class<C> context) {
		return new BlockCapability<>();
	}

	public T getCapability(Level level, BlockPos pos, BlockState state, BlockEntity be, C context) {
		if (be == null)
			return null;
		ICapabilityProvider<BlockEntity, C, T> provider = providers.get(be.getType());
		return provider == null ? null : provider.getCapability(be, context);
	}
}
