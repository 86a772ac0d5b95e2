// Plain stand-in for the larger mod's chutes, named by the gametests.
package mod.workling.content.logistics.chute;

import java.util.Locale;

import net.minecraft.core.Direction;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;

/** A chute: straight down, or leaning towards a side; windowed when {@link #GLASS}. */
public class ChuteBlock extends AbstractChuteBlock {

    /**
     * Only DOWN and the four horizontal sides are allowed, so a chute can never face UP.
     */
    public static final EnumProperty<Direction> FACING =
        EnumProperty.create("facing", Direction.class, Direction.DOWN, Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST);
    public static final EnumProperty<Shape> SHAPE = EnumProperty.create("shape", Shape.class);
    public static final BooleanProperty GLASS = BooleanProperty.create("glass");

    public ChuteBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // Block's own definition adds no properties, so these three are the only ones in the
        // chute's state.
        builder.add(FACING, SHAPE, GLASS);
    }

    public enum Shape implements StringRepresentable {
        NORMAL, INTERSECTION;

        @Override
        public String getSerializedName() {
            // Locale.ROOT keeps the lowercased names, normal and intersection, the same whatever
            // the default locale is.
            return name().toLowerCase(Locale.ROOT);
        }
    }
}
