/*
 * Tests item vault multiblocks, their capacity and the clipboard summary written from them. build
 * fills a box with vault blocks at O, ticks once so they join, and returns the controller.
 * assertVault checks a vault's size and slot count. clip uses a clipboard on a block and keeps the
 * player's overlay message in last, which page then checks. The fields level and last are set by
 * build and clip, so each test calls build before the others.
 */
package mod.workling.content.logistics.vault;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import mod.workling.AllBlocks;
import mod.workling.AllDataComponents;
import mod.workling.AllItems;
import mod.workling.TestWorld;
import mod.workling.content.equipment.clipboard.ClipboardContent;
import mod.workling.content.equipment.clipboard.ClipboardEntry;
import mod.workling.content.equipment.clipboard.ClipboardOverrides.ClipboardType;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Direction.Axis;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.transfer.ResourceHandler;
import net.neoforged.neoforge.transfer.item.ItemResource;
import net.neoforged.neoforge.transfer.item.ItemStacksResourceHandler;
import net.neoforged.neoforge.transfer.transaction.Transaction;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ReinforcedItemVaultTest {

    static final BlockPos O = new BlockPos(0, 64, 0);
    ServerLevel level;
    Component last;

    @BeforeAll
    static void boot() {
        TestWorld.boot();
    }

    /**
     * Fills the box from O to O + (x-1, y-1, z-1) with blocks on the given axis. After one tick,
     * it returns the controller reached from the far corner block.
     */
    ItemVaultBlockEntity build(Block block, Axis axis, int x, int y, int z) {
        level = TestWorld.level();
        for (BlockPos p : BlockPos.betweenClosed(O, O.offset(x - 1, y - 1, z - 1)))
            level.setBlock(p, block.defaultBlockState().setValue(ItemVaultBlock.AXIS, axis), 3);
        TestWorld.tick(level, 1);
        return ((ItemVaultBlockEntity) level.getBlockEntity(O.offset(x - 1, y - 1, z - 1))).getControllerBE();
    }

    void assertVault(ItemVaultBlockEntity be, int width, int length) {
        // Compares width and length as one string so a failure shows both. The capacity rule 25 *
        // width * width * length holds for the reinforced vaults tested here. For example, width 5
        // and length 15 gives 9375 slots.
        assertEquals(width + "x" + length, be.getWidth() + "x" + be.getHeight());
        assertEquals(25 * width * width * length, level.getCapability(Capabilities.Item.BLOCK, be.getBlockPos(), null).size());
    }

    /**
     * Inserts ten diamonds in a root transaction, asserts all ten were accepted, then commits.
     */
    void insertDiamonds(ResourceHandler<ItemResource> items) {
        try (Transaction t = Transaction.openRoot()) {
            assertEquals(10, items.insert(ItemResource.of(new ItemStack(Items.DIAMOND)), 10, t));
            t.commit();
        }
    }

    /**
     * The player stands on the block above the clicked one and clicks its top face. The clipboard
     * stack is changed in place and returned.
     */
    ItemStack clip(ItemStack clipboard, BlockPos pos) {
        ServerPlayer player = TestWorld.player(level, pos.above());
        TestWorld.use(player, clipboard, pos, Direction.UP);
        last = player.lastOverlayMessage();
        return clipboard;
    }

    /**
     * Requires written content and a green confirmation message. Returns the text of the first
     * page's entries.
     */
    List<String> page(ItemStack clipboard) {
        ClipboardContent content = clipboard.get(AllDataComponents.CLIPBOARD_CONTENT);
        assertEquals(ClipboardType.WRITTEN, content.type());
        assertEquals(ChatFormatting.GREEN.getColor(), ((MutableComponent) last).getColor());
        return content.pages().get(0).stream().map(e -> e.text().getString()).toList();
    }

    @Test
    void clipboardGetsSummaryOfVault() {
        // Two reinforced blocks along X make a 1x1x2 vault with 50 slots.
        build(AllBlocks.REINFORCED_ITEM_VAULT.get(), Axis.X, 2, 1, 1);
        // The handler is fetched at the second block, O.east(), and cast so slots can be set
        // directly. Two slots are filled, which leaves 48 of the 50 free.
        var items = (ItemStacksResourceHandler) level.getCapability(Capabilities.Item.BLOCK, O.east(), null);
        items.set(0, ItemResource.of(new ItemStack(Items.STONE)), 64);
        items.set(7, ItemResource.of(new ItemStack(Items.BUCKET)), 8);
        assertEquals(List.of("Reinforced Item Vault", "Size: 1x1x2", "Slots: 50", "Free slots: 48", "Filled: 3%"),
            page(clip(AllItems.CLIPBOARD.asStack(), O.east())));
    }

    @Test
    void writtenClipboardRefused() {
        // A written clipboard must come back holding the same content object, with a red refusal
        // message.
        build(AllBlocks.ITEM_VAULT.get(), Axis.X, 1, 1, 1);
        var notes = new ClipboardContent(ClipboardType.WRITTEN, List.of(List.of(new ClipboardEntry(true, Component.literal("eggs")))), Optional.empty());
        ItemStack clipboard = AllItems.CLIPBOARD.asStack();
        clipboard.set(AllDataComponents.CLIPBOARD_CONTENT, notes);
        assertSame(notes, clip(clipboard, O).get(AllDataComponents.CLIPBOARD_CONTENT));
        assertEquals("This clipboard already has notes", last.getString());
        assertEquals(ChatFormatting.RED.getColor(), ((MutableComponent) last).getColor());
    }

    @Test
    void reinforcedSizesAndCapacity() {
        Block block = AllBlocks.REINFORCED_ITEM_VAULT.get();
        // 15x5x5 along X forms a vault 5 wide and 15 long.
        assertVault(build(block, Axis.X, 15, 5, 5), 5, 15);
        // A 4x4x16 box along Z, and the 2x6x2 box below, leave the far corner in a 1x1 vault of
        // its own.
        assertVault(build(block, Axis.Z, 4, 4, 16), 1, 1);
        // 2x5x2 along Y forms a vault 2 wide and 5 long.
        assertVault(build(block, Axis.Y, 2, 5, 2), 2, 5);
        assertVault(build(block, Axis.Y, 2, 6, 2), 1, 1);
    }

    @Test
    void emptyVaultAtNoFill() {
        // Two plain item vault blocks along Y give 40 slots, 20 per block.
        build(AllBlocks.ITEM_VAULT.get(), Axis.Y, 1, 2, 1);
        ItemStack clipboard = AllItems.CLIPBOARD.asStack();
        // A clipboard holding a single empty page is still written to.
        clipboard.set(AllDataComponents.CLIPBOARD_CONTENT, ClipboardContent.EMPTY.setPages(List.of(List.of())));
        assertEquals(List.of("Item Vault", "Size: 1x1x2", "Slots: 40", "Free slots: 40", "Filled: 0%"), page(clip(clipboard, O)));
    }

    @Test
    void movedItemsMarkChunkForSaving() {
        build(AllBlocks.REINFORCED_ITEM_VAULT.get(), Axis.X, 1, 1, 1);
        // Inserting through the capability must mark the chunk unsaved, so the diamonds are
        // written when the chunk is saved.
        insertDiamonds(level.getCapability(Capabilities.Item.BLOCK, O, null));
        assertTrue(level.getChunk(O).isUnsaved());
    }

    @Test
    void heldHandlerRefetchedOnJoin() {
        // A lone vault gets a second block placed east of it. held keeps the handler at O.east()
        // fetched before the join, and the listener appends a fresh lookup each time that
        // capability is invalidated. After the joining tick, the newest handler must insert into
        // the shared inventory, which is seen at O's slot 0.
        ItemVaultBlockEntity single = build(AllBlocks.REINFORCED_ITEM_VAULT.get(), Axis.X, 1, 1, 1);
        level.setBlock(O.east(), single.getBlockState(), 3);
        var held = new ArrayList<>(List.of(level.getCapability(Capabilities.Item.BLOCK, O.east(), null)));
        level.registerCapabilityListener(O.east(), () -> held.add(level.getCapability(Capabilities.Item.BLOCK, O.east(), null)));
        TestWorld.tick(level, 1);
        insertDiamonds(held.get(held.size() - 1));
        assertEquals(10, level.getCapability(Capabilities.Item.BLOCK, O, null).getAmountAsLong(0));
    }

    @Test
    void rowBuiltBesideVaultFormsItsOwn() {
        // For width 2 and then width 1, a vault three long is built. A row of three is then laid
        // beside it at z offset width: the first block is copied from the vault's state and two
        // more are placed against the east face of the previous one. The row must form its own
        // 1-wide, 3-long vault and leave the first vault unchanged.
        for (int width : new int[] {2, 1}) {
            ItemVaultBlockEntity first = build(AllBlocks.REINFORCED_ITEM_VAULT.get(), Axis.X, 3, width, width);
            level.setBlock(O.offset(0, 0, width), first.getBlockState(), 3);
            for (int x = 0; x < 3; x++) {
                if (x > 0)
                    TestWorld.use(TestWorld.player(level, O.offset(x, 1, width)), AllBlocks.REINFORCED_ITEM_VAULT.asStack(), O.offset(x - 1, 0, width), Direction.EAST);
                TestWorld.tick(level, 1);
            }
            assertVault(first, width, 3);
            assertVault(((ItemVaultBlockEntity) level.getBlockEntity(O.offset(2, 0, width))).getControllerBE(), 1, 3);
        }
    }
}
