package mod.workling.content.equipment.andesiteGolem;

import java.util.Locale;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.EnumProperty;

/** An andesite fence with wooden rails, in any of the game's woods. */
public class AndesiteFenceBlock extends Block {

    public static final EnumProperty<Wood> WOOD = EnumProperty.create("wood", Wood.class);

    public AndesiteFenceBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(WOOD);
    }

    /** One value per wood whose planks the game has; {@code OAK} is the default. */
    public enum Wood implements StringRepresentable {
        OAK, SPRUCE, BIRCH, JUNGLE, ACACIA, CHERRY, DARK_OAK, PALE_OAK, MANGROVE, BAMBOO, CRIMSON, WARPED;

        @Override
        public String getSerializedName() {
            return name().toLowerCase(Locale.ROOT);
        }

        /** The wood of a planks or slab stack, or {@code OAK} for any other stack. */
        public static Wood of(ItemStack stack) {
            Identifier id = BuiltInRegistries.ITEM.getKey(stack.getItem());
            for (Wood wood : values())
                if (id.getPath().equals(wood.getSerializedName() + "_planks") || id.getPath().equals(wood.getSerializedName() + "_slab"))
                    return wood;
            return OAK;
        }
    }
}
