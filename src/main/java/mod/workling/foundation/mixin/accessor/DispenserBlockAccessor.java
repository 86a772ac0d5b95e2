/*
 * Looks up the dispense behaviour a DispenserBlock picks for an item stack: a dispenser cast to
 * this interface runs the target's getDispenseMethod with the given level and stack.
 */
package mod.workling.foundation.mixin.accessor;

import net.minecraft.core.dispenser.DispenseItemBehavior;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.DispenserBlock;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(DispenserBlock.class)
public interface DispenserBlockAccessor {

    @Invoker("getDispenseMethod")
    DispenseItemBehavior workling$callGetDispenseMethod(Level level, ItemStack stack);
}
