// Plain stand-in for the larger mod's chutes, named by the gametests.
package mod.workling.content.logistics.chute;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.level.block.Block;

/** The item that places chutes. */
public class ChuteItem extends BlockItem {

    public ChuteItem(Block block, Properties properties) {
        super(block, properties);
    }
}
