/*
 * Runs a FlowingFluid's getNewLiquid for one position in a server level, given the block state
 * there, and returns the fluid state it computes; callers cast the fluid to this interface first.
 */
package mod.workling.foundation.mixin.accessor;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.FluidState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(FlowingFluid.class)
public interface FlowingFluidAccessor {

    @Invoker("getNewLiquid")
    FluidState workling$getNewLiquid(ServerLevel level, BlockPos pos, BlockState blockState);
}
