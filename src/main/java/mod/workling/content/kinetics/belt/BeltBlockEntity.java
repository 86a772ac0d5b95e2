// Plain stand-in for the larger mod's belts, named by the gametests.
package mod.workling.content.kinetics.belt;

import com.tterrag.registrate.util.entry.BlockEntry;

import mod.workling.AllBlocks;
import mod.workling.content.decoration.encasing.CasingBlock;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

/** A belt segment. */
public class BeltBlockEntity {

    /** The casings a belt segment can be encased in, each with its casing block. */
    public enum CasingType {
        ANDESITE(AllBlocks.ANDESITE_CASING), BRASS(AllBlocks.BRASS_CASING), COPPER(AllBlocks.COPPER_CASING), ANDESIUM(AllBlocks.ANDESIUM_CASING),
        COPPER_WIRE(AllBlocks.COPPER_WIRE_CASING), SHADOW_STEEL(AllBlocks.SHADOW_STEEL_CASING), REFINED_RADIANCE(AllBlocks.REFINED_RADIANCE_CASING);

        private final BlockEntry<CasingBlock> casing;

        CasingType(BlockEntry<CasingBlock> casing) {
            this.casing = casing;
        }

        public Block casingBlock() {
            return casing.get();
        }

        /** The casing type the stack's item encases a belt in, or null. */
        public static CasingType fromItem(ItemStack stack) {
            for (CasingType type : values())
                if (type.casing.isIn(stack))
                    return type;
            return null;
        }
    }
}
