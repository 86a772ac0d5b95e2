// Plain stand-in for the larger mod's packages, named by the gametests.
package mod.workling.content.logistics.box;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.world.item.ItemStack;

/** The package boxes there are; every box left is a standard one. */
public final class PackageStyles {

    private static final Random RANDOM = new Random();

    public static final List<PackageItem> ALL_BOXES = new ArrayList<>();
    public static final List<PackageItem> STANDARD_BOXES = ALL_BOXES;

    private PackageStyles() {
    }

    public static ItemStack getRandomBox() {
        return new ItemStack(STANDARD_BOXES.get(RANDOM.nextInt(STANDARD_BOXES.size())));
    }
}
