/*
 * Reads the block held in a ConcretePowderBlock's concrete field, through a cast of the block to
 * this interface.
 */
package mod.workling.foundation.mixin.accessor;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.ConcretePowderBlock;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(ConcretePowderBlock.class)
public interface ConcretePowderBlockAccessor {

    @Accessor("concrete")
    Block workling$getConcrete();
}
