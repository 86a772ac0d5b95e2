/*
 * Wraps Level.setBlock with two injections that share one local per call. The first stores the
 * state at pos before the call. The second, after a successful call, reports that stored state and
 * the state now at pos to DirtPathOrigins.
 */
package mod.workling.foundation.mixin;

import com.llamalad7.mixinextras.sugar.Share;
import com.llamalad7.mixinextras.sugar.ref.LocalRef;

import mod.workling.content.equipment.wrench.DirtPathOrigins;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Reports every block change of a level to {@link DirtPathOrigins}, with the state before and after.
 */
@Mixin(Level.class)
public abstract class LevelBlockChangeMixin {

    /**
     * Lets the injections call the level's own getBlockState.
     */
    @Shadow
    public abstract BlockState getBlockState(BlockPos pos);

    /**
     * Runs before setBlock changes anything, so the stored state is the old one.
     */
    @Inject(method = "setBlock(Lnet/minecraft/core/BlockPos;Lnet/minecraft/world/level/block/state/BlockState;II)Z", at = @At("HEAD"))
    private void workling$rememberBefore(BlockPos pos, BlockState state, int flags, int recursionLeft, CallbackInfoReturnable<Boolean> cir,
        @Share("before") LocalRef<BlockState> before) {
        before.set(getBlockState(pos));
    }

    @Inject(method = "setBlock(Lnet/minecraft/core/BlockPos;Lnet/minecraft/world/level/block/state/BlockState;II)Z", at = @At("RETURN"))
    private void workling$reportChange(BlockPos pos, BlockState state, int flags, int recursionLeft, CallbackInfoReturnable<Boolean> cir,
        @Share("before") LocalRef<BlockState> before) {
        // Only a setBlock that returned true reports, and reading the state again gives what is at
        // pos after the call.
        if (cir.getReturnValueZ())
            DirtPathOrigins.changed((Level) (Object) this, pos, before.get(), getBlockState(pos));
    }
}
