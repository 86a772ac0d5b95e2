package mod.workling.foundation.blockEntity.behaviour;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

/** Where on a block a value box, such as a filter slot, sits. */
public abstract class ValueBoxTransform {

    /** The box's position in block space, from 0 to 1 on each axis. */
    public abstract Vec3 getLocalOffset(BlockState state);

    /** A box on one face of the block, given as its place on the south face and turned onto the others. */
    public abstract static class Sided extends ValueBoxTransform {

        protected Direction direction = Direction.UP;

        public Sided fromSide(Direction direction) {
            this.direction = direction;
            return this;
        }

        protected abstract Vec3 getSouthLocation();

        @Override
        public Vec3 getLocalOffset(BlockState state) {
            Vec3 south = getSouthLocation();
            double x = south.x, y = south.y, z = south.z;
            return switch (direction) {
                case SOUTH -> south;
                case NORTH -> new Vec3(1 - x, y, 1 - z);
                case EAST -> new Vec3(z, y, 1 - x);
                case WEST -> new Vec3(1 - z, y, x);
                case UP -> new Vec3(x, z, 1 - y);
                case DOWN -> new Vec3(x, 1 - z, y);
            };
        }
    }
}
