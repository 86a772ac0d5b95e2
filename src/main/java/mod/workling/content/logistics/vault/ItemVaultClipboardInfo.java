/*
 * Writes a summary of an item vault onto a blank clipboard: block name, controller size, slot
 * count, free slots and average fill percentage. write refuses any clipboard that isBlank rejects
 * and tells the player so. It returns silently if the vault has no controller or the position
 * offers no item handler. The summary becomes a single page that replaces the clipboard's pages,
 * and the clipboard is then marked as written.
 */
package mod.workling.content.logistics.vault;

import java.util.ArrayList;
import java.util.List;

import mod.workling.AllDataComponents;
import mod.workling.content.equipment.clipboard.ClipboardContent;
import mod.workling.content.equipment.clipboard.ClipboardEntry;
import mod.workling.content.equipment.clipboard.ClipboardOverrides;
import mod.workling.foundation.utility.WorklingLang;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.transfer.ResourceHandler;
import net.neoforged.neoforge.transfer.item.ItemResource;
import net.neoforged.neoforge.transfer.item.ItemUtil;

public class ItemVaultClipboardInfo {

    /** Blank means: no copied values and no entries on any page. */
    public static boolean isBlank(ClipboardContent content) {
        if (content.copiedValues().isPresent())
            return false;
        for (List<ClipboardEntry> page : content.pages())
            if (!page.isEmpty())
                return false;
        return true;
    }

    public static void write(Level level, BlockPos pos, ItemVaultBlockEntity vault, Player player, ItemStack clipboard) {
        // A clipboard without the content component is read as ClipboardContent.EMPTY.
        ClipboardContent content = clipboard.getOrDefault(AllDataComponents.CLIPBOARD_CONTENT, ClipboardContent.EMPTY);
        if (!isBlank(content)) {
            player.sendOverlayMessage(WorklingLang.translate("clipboard.vault_info.not_blank")
                .style(ChatFormatting.RED)
                .component());
            return;
        }

        ItemVaultBlockEntity controller = vault.getControllerBE();
        // Slot counts and fill come from this handler, queried at the given position with a null
        // side, while the size text comes from the controller.
        ResourceHandler<ItemResource> inv = level.getCapability(Capabilities.Item.BLOCK, pos, null);
        if (controller == null || inv == null)
            return;

        int totalSlots = inv.size();
        int usedSlots = 0;
        float fill = 0;
        for (int slot = 0; slot < totalSlots; slot++) {
            ItemStack stack = ItemUtil.getStack(inv, slot);
            if (stack.isEmpty())
                continue;
            usedSlots++;
            // Each slot's limit is the smaller of the handler capacity and the item's max stack
            // size, e.g. 32 cobblestone under capacity 64 gives limit 64 and adds 0.5. A zero
            // limit counts the slot as full (1).
            int limit = Math.min(inv.getCapacityAsInt(slot, ItemResource.EMPTY), stack.getMaxStackSize());
            fill += limit > 0 ? (float) stack.getCount() / limit : 1;
        }
        // The average runs over every slot, and empty slots add 0, e.g. slots at 0.5 and 1.0 among
        // 4 slots give 1.5 / 4 * 100 = 37.5, rounded to 38. Zero slots yields 0 instead of
        // dividing by zero.
        int fillPercent = totalSlots == 0 ? 0 : Math.round(fill / totalSlots * 100);
        int width = controller.getWidth();
        // The size reads as width x width x height, e.g. 3x3x6.
        String size = width + "x" + width + "x" + controller.getHeight();

        List<ClipboardEntry> page = new ArrayList<>();
        page.add(entry(level.getBlockState(pos).getBlock().getName().copy()));
        page.add(entry(WorklingLang.translate("clipboard.vault_info.size", size).component()));
        page.add(entry(WorklingLang.translate("clipboard.vault_info.capacity", totalSlots).component()));
        page.add(entry(WorklingLang.translate("clipboard.vault_info.slots_free", totalSlots - usedSlots).component()));
        page.add(entry(WorklingLang.translate("clipboard.vault_info.fill", fillPercent + "%").component()));

        List<List<ClipboardEntry>> pages = new ArrayList<>();
        pages.add(page);
        // The pages are replaced outright, which is acceptable because the content was already
        // checked to be blank.
        clipboard.set(AllDataComponents.CLIPBOARD_CONTENT, content.setPages(pages).setType(ClipboardOverrides.ClipboardType.WRITTEN));
        player.sendOverlayMessage(WorklingLang.translate("clipboard.vault_info.written")
            .style(ChatFormatting.GREEN)
            .component());
    }

    private static ClipboardEntry entry(MutableComponent text) {
        return new ClipboardEntry(false, text);
    }

}
