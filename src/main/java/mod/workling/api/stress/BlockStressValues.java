// Plain stand-in for the larger mod's kinetic stress, named by the gametests.
package mod.workling.api.stress;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;

/** The stress each kinetic block puts on its network per rpm, by block id. */
public final class BlockStressValues {

    public static final Map<Identifier, Double> IMPACTS = new HashMap<>();

    private BlockStressValues() {
    }

    public static double getImpact(Block block) {
        return IMPACTS.getOrDefault(BuiltInRegistries.BLOCK.getKey(block), 0d);
    }
}
