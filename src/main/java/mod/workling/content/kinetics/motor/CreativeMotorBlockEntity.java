// Plain stand-in for the larger mod's creative motor, named by the gametests.
package mod.workling.content.kinetics.motor;

import mod.workling.content.kinetics.base.KineticBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class CreativeMotorBlockEntity extends KineticBlockEntity {

    /** The speed the motor generates, in rpm; negative turns the other way. */
    public final Setting generatedSpeed = new Setting();

    public CreativeMotorBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    /** A value a player sets on the motor. */
    public static class Setting {

        private int value;

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }
}
