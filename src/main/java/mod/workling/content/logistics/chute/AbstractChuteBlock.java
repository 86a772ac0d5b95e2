// Plain stand-in for the larger mod's chutes, named by the gametests.
package mod.workling.content.logistics.chute;

import net.minecraft.world.level.block.Block;

/** A block that items fall through. */
public abstract class AbstractChuteBlock extends Block {

    protected AbstractChuteBlock(Properties properties) {
        super(properties);
    }
}
