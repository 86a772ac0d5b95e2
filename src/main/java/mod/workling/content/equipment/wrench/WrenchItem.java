package mod.workling.content.equipment.wrench;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/** The wrench: turns or takes up wrenchable blocks, and turns dirt paths back into what they were made from. */
public class WrenchItem extends Item {

    public WrenchItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        BlockState state = context.getLevel().getBlockState(context.getClickedPos());
        if (state.getBlock() instanceof IWrenchable wrenchable)
            return context.isSecondaryUseActive() ? wrenchable.onSneakWrenched(state, context) : wrenchable.onWrenched(state, context);
        if (state.is(Blocks.DIRT_PATH))
            return DirtPathOrigins.revert(context);
        return super.useOn(context);
    }
}
