package mod.workling.content.kinetics.simpleRelays;

import java.util.Locale;

import mod.workling.AllBlockEntityTypes;
import mod.workling.Workling;
import mod.workling.content.kinetics.base.RotatedPillarKineticBlock;
import mod.workling.foundation.block.IBE;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.EnumProperty;

/** A wooden shaft; each wood has its own shaft block, oak's being the plain shaft. */
public class ShaftBlock extends RotatedPillarKineticBlock implements IBE<BracketedKineticBlockEntity> {

    public static final EnumProperty<End> NEGATIVE_END = EnumProperty.create("negative_end", End.class);
    public static final EnumProperty<End> POSITIVE_END = EnumProperty.create("positive_end", End.class);

    private final String wood;

    public ShaftBlock(Properties properties, String wood) {
        super(properties);
        this.wood = wood;
    }

    /** The shaft block of the wood with this serialized name, or air when that wood has none. */
    public static Block forWood(String wood) {
        return BuiltInRegistries.BLOCK.getValue(Workling.asResource(wood.equals("oak") ? "shaft" : wood + "_shaft"));
    }

    public String wood() {
        return wood;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        super.createBlockStateDefinition(builder.add(NEGATIVE_END, POSITIVE_END));
    }

    @Override
    public Class<BracketedKineticBlockEntity> getBlockEntityClass() {
        return BracketedKineticBlockEntity.class;
    }

    @Override
    public BlockEntityType<? extends BracketedKineticBlockEntity> getBlockEntityType() {
        return AllBlockEntityTypes.BRACKETED_KINETIC.get();
    }

    /** How a shaft end looks: open, or closed with a cap. */
    public enum End implements StringRepresentable {
        OPEN, CAP;

        @Override
        public String getSerializedName() {
            return name().toLowerCase(Locale.ROOT);
        }
    }
}
