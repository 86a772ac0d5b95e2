// Plain stand-in for the larger mod's packages, named by the gametests.
package mod.workling.content.logistics.box;

import java.util.List;

import mod.workling.AllDataComponents;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.transfer.item.ItemResource;
import net.neoforged.neoforge.transfer.item.ItemStacksResourceHandler;

/** A package: a box of one of the {@link PackageStyles}, holding the stacks packed into it. */
public class PackageItem extends Item {

    public PackageItem(Properties properties) {
        super(properties);
        PackageStyles.ALL_BOXES.add(this);
    }

    /** A package of a random standard style holding {@code contents}. */
    public static ItemStack containing(List<ItemStack> contents) {
        ItemStack box = PackageStyles.getRandomBox();
        box.set(AllDataComponents.PACKAGE_CONTENTS, List.copyOf(contents));
        return box;
    }

    /** The stacks packed into {@code box}, one per slot. */
    public static ItemStacksResourceHandler getContents(ItemStack box) {
        List<ItemStack> stacks = box.getOrDefault(AllDataComponents.PACKAGE_CONTENTS, List.of());
        ItemStacksResourceHandler contents = new ItemStacksResourceHandler(stacks.size());
        for (int i = 0; i < stacks.size(); i++)
            contents.set(i, ItemResource.of(stacks.get(i)), stacks.get(i).getCount());
        return contents;
    }
}
