/*
 * Registers the mod's item data component types. Unlike the other registers, each type is built at
 * class load and handed to the register through a supplier that returns that same instance, so the
 * fields can be used directly without a holder.
 */
package mod.workling;

import java.util.List;

import mod.workling.content.equipment.clipboard.ClipboardContent;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class AllDataComponents {

    private static final DeferredRegister<DataComponentType<?>> TYPES = DeferredRegister.create(Registries.DATA_COMPONENT_TYPE, Workling.ID);

    /**
     * Clipboard content is both saved with its codec and sent to clients with its stream codec.
     */
    public static final DataComponentType<ClipboardContent> CLIPBOARD_CONTENT = register("clipboard_content",
        DataComponentType.<ClipboardContent>builder().persistent(ClipboardContent.CODEC).networkSynchronized(ClipboardContent.STREAM_CODEC).build());

    // Entries the in-game regression tests name
    /** The first end clicked with a chute item, while it lays a run of chutes. */
    public static final DataComponentType<BlockPos> CHUTE_PATH_START = register("chute_path_start",
        DataComponentType.<BlockPos>builder().persistent(BlockPos.CODEC).build());
    /** The stacks packed into a package. */
    public static final DataComponentType<List<ItemStack>> PACKAGE_CONTENTS = register("package_contents",
        DataComponentType.<List<ItemStack>>builder().persistent(ItemStack.OPTIONAL_CODEC.listOf()).build());

    private AllDataComponents() {
    }

    private static <T> DataComponentType<T> register(String name, DataComponentType<T> type) {
        // The supplier just returns the prebuilt instance, so the field and the registry entry are
        // the same object.
        TYPES.register(name, () -> type);
        return type;
    }

    public static void register(IEventBus modBus) {
        // Until this runs with the mod bus, the fields exist but are not in the registry.
        TYPES.register(modBus);
    }
}
