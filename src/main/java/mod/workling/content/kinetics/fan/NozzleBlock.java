// Plain stand-in for the larger mod's nozzles, named by the gametests.
package mod.workling.content.kinetics.fan;

import java.util.Locale;

import mod.workling.AllBlockEntityTypes;
import mod.workling.content.kinetics.fan.processing.AllFanProcessingTypes;
import mod.workling.content.kinetics.fan.processing.FanProcessingType;
import mod.workling.foundation.block.IBE;

import net.minecraft.core.Direction;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.EnumProperty;

/** A nozzle on a fan, empty or filled with a liquid that gives the fan's current its processing. */
public class NozzleBlock extends Block implements IBE<NozzleBlockEntity> {

    /**
     * The nozzle's direction, which this class sets at no point, including placement.
     */
    public static final EnumProperty<Direction> FACING = BlockStateProperties.FACING;
    /**
     * The values serialize as none, water, lava and void_essence through getSerializedName.
     */
    public static final EnumProperty<Fill> FILL = EnumProperty.create("fill", Fill.class);

    public NozzleBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING, FILL);
    }

    /** The processing the nozzle's liquid gives, or null. */
    public static FanProcessingType processingType(BlockState state) {
        // Reads the fill and returns the processing it carries. WATER gives SPLASHING and LAVA
        // gives BLASTING, while NONE and VOID_ESSENCE both give null, so callers must handle null.
        return state.getValue(FILL).processing;
    }

    @Override
    public Class<NozzleBlockEntity> getBlockEntityClass() {
        return NozzleBlockEntity.class;
    }

    @Override
    public BlockEntityType<? extends NozzleBlockEntity> getBlockEntityType() {
        // Pairs with the entity class above and must create that same class.
        return AllBlockEntityTypes.NOZZLE.get();
    }

    public enum Fill implements StringRepresentable {
        /**
         * Each fill carries its processing at construction. VOID_ESSENCE carries none, just like
         * NONE.
         */
        NONE(null), WATER(AllFanProcessingTypes.SPLASHING), LAVA(AllFanProcessingTypes.BLASTING), VOID_ESSENCE(null);

        private final FanProcessingType processing;

        Fill(FanProcessingType processing) {
            this.processing = processing;
        }

        @Override
        public String getSerializedName() {
            return name().toLowerCase(Locale.ROOT);
        }
    }
}
