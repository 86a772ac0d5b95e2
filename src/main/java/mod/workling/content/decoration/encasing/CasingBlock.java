package mod.workling.content.decoration.encasing;

import net.minecraft.world.level.block.Block;

/** A casing block, the shell that kinetic parts are encased in. */
public class CasingBlock extends Block {

    public CasingBlock(Properties properties) {
        super(properties);
    }
}
