package mod.workling.content.kinetics.belt;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.world.item.Item;

public final class BeltHelper {

    /** Whether an item lies upright on a belt, remembered per item until resources reload. */
    public static final Map<Item, Boolean> uprightCache = new ConcurrentHashMap<>();

    private BeltHelper() {
    }
}
