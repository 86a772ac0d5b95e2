/*
 * Lets callers run BlockBehaviour's getShape directly: casting a block behaviour to this interface
 * and calling the invoker passes the block state, level, position and collision context straight
 * to the target and returns its voxel shape.
 */
package mod.workling.foundation.mixin.accessor;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(BlockBehaviour.class)
public interface BlockBehaviourAccessor {

    @Invoker("getShape")
    VoxelShape workling$getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context);
}
