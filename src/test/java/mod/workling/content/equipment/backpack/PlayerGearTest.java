/*
 * JUnit checks of the player's gear container and the pack worn in its BACK slot. They cover
 * equipping by use, which gear slots a pack opens, ejecting what a smaller pack closes, pickup
 * into cells, eating from cells, death drops, the creative tab layout, the inventory panel bounds
 * and leather cutting with shears. Each test gets a fresh level with a player at the origin. The
 * fields below are built in order from them, so gear and inv always belong to that player.
 */
package mod.workling.content.equipment.backpack;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.PoseStack.Rotate;
import com.mojang.blaze3d.vertex.PoseStack.Translate;
import com.mojang.math.Axis;
import com.tterrag.registrate.util.entry.ItemEntry;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import mod.workling.AllAttachmentTypes;
import mod.workling.AllItems;
import mod.workling.TestWorld;
import mod.workling.foundation.mixin.InventoryMenuGearSlotsMixin;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gamerules.GameRules;

import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.Inject;

class PlayerGearTest {

    /**
     * The creative layout is expected to park hidden slots at this coordinate on both x and y.
     */
    static final int H = -2000;
    static final HumanoidArm R = HumanoidArm.RIGHT, L = HumanoidArm.LEFT;

    final ServerLevel level = TestWorld.level();
    final ServerPlayer player = TestWorld.player(level, BlockPos.ZERO);
    final Container gear = PlayerGear.container(player);
    final Inventory inv = player.getInventory();

    /**
     * Uses the stack as a right click in the air would, through the server game mode rather than
     * on a block.
     */
    InteractionResult use(ItemStack stack) {
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        return player.gameMode.useItem(player, level, stack, InteractionHand.MAIN_HAND);
    }

    static ItemStack of(Item item, int count) {
        return new ItemStack(item, count);
    }

    int count(int slot) {
        return gear.getItem(slot).getCount();
    }

    /**
     * Item types of every item entity in the level, in the level's entity order, so tests can
     * compare them with the expected drops in sequence.
     */
    static List<Item> drops(ServerLevel level) {
        return level.getAllEntities().stream().filter(e -> e instanceof ItemEntity).map(e -> ((ItemEntity) e).getItem().getItem()).toList();
    }

    @Test
    void wearingA2x4PackOpensHeadBackAndEightCells() {
        ItemStack pack = AllItems.LEATHER_BACKPACK.asStack(), other = AllItems.ANDESIUM_BACKPACK.asStack();
        // With the back slot empty, using a pack equips it: the whole stack leaves the hand and
        // shows up in the synced gear data.
        assertEquals(InteractionResult.SUCCESS, use(pack));
        assertTrue(pack.isEmpty());
        assertTrue(AllItems.LEATHER_BACKPACK.isIn(player.syncedData(AllAttachmentTypes.PLAYER_GEAR).get(PlayerGear.BACK)));
        // With a pack already worn, using another pack passes and leaves it in the hand.
        assertTrue(use(other) == InteractionResult.PASS && other.getCount() == 1);
        // The gear slots follow the inventory menu's 46 slots, so indices 46 to 71 give 26 gear
        // slots. With this 2x4 pack only the first 10 are active, the test's head, back and eight
        // cells.
        List<Slot> slots = slots(player).subList(46, 72);
        for (int i = 0; i < slots.size(); i++)
            assertEquals(i < 10, slots.get(i).isActive());
        ItemStack stone = of(Items.STONE, 1);
        // Index 0 takes goggles but not stone, and index 1 refuses stone. The last open slot, 9,
        // takes stone but not a backpack, and the first closed slot, 10, refuses stone.
        assertTrue(slots.get(0).mayPlace(AllItems.GOGGLES.asStack()) && slots.get(9).mayPlace(stone));
        assertFalse(slots.get(0).mayPlace(stone) || slots.get(1).mayPlace(stone) || slots.get(9).mayPlace(other) || slots.get(10).mayPlace(stone));
    }

    @Test
    void checkEjectsWhatASmallerPackClosesEveryTenTicks() {
        gear.setItem(PlayerGear.BACK, AllItems.ANDESIUM_BACKPACK.asStack());
        // After the swap to the smaller pack below, slots 0, 22 and 23 must all end up empty.
        gear.setItem(22, of(Items.LEATHER, 3));
        gear.setItem(23, of(Items.BREAD, 2));
        gear.setItem(PlayerGear.HEAD, of(Items.COBBLESTONE, 1));
        // Fills inventory slots 0 to 34 with full stone stacks, so only slot 35 is free. The 3
        // leather go there, while the 2 bread and the 1 cobblestone drop as two entities.
        for (int i = 0; i < 35; i++)
            inv.setItem(i, of(Items.STONE, 64));
        gear.setItem(PlayerGear.BACK, AllItems.LEATHER_BACKPACK.asStack());
        // Nothing has moved after nine ticks; the eject happens on the tenth.
        TestWorld.tick(level, 9);
        assertFalse(gear.getItem(22).isEmpty());
        TestWorld.tick(level, 1);
        for (int i : new int[] {0, 22, 23})
            assertTrue(gear.getItem(i).isEmpty());
        assertEquals(3, inv.getItem(35).getCount());
        assertEquals(List.of(Items.BREAD, Items.COBBLESTONE), drops(level));
        MutableComponent message = (MutableComponent) player.lastOverlayMessage();
        // The overlay message uses the key workling.backpack.dropped, and its first argument is 2,
        // matching the two dropped entities.
        assertEquals(List.of("workling.backpack.dropped", 2), List.of(message.getKey(), message.getArgs()[0]));
    }

    @Test
    void pickupTopsUpInventoryThenFilledOpenCellsOnly() {
        gear.setItem(PlayerGear.BACK, AllItems.ANDESIUM_BACKPACK.asStack());
        inv.setItem(0, of(Items.STONE, 60));
        gear.setItem(2, of(Items.STONE, 60));
        gear.setItem(23, of(Items.STONE, 1));
        ItemEntity item = new ItemEntity(level, player.getX(), player.getY(), player.getZ(), of(Items.STONE, 20));
        level.addFreshEntity(item);
        TestWorld.tick(level, 1);
        assertTrue(item.isRemoved());
        // Trace for 20 picked-up stone: 4 top up inventory slot 0 to 64 and 4 top up cell 2 to 64.
        // Cell 3 stays empty, cell 23 keeps its 1, and the last 12 land in inventory slot 1.
        assertEquals(List.of(64, 64, 0, 1, 12), List.of(inv.getItem(0).getCount(), count(2), count(3), count(23), inv.getItem(1).getCount()));
    }

    @Test
    void pickupTopsUpOnlyWhenTheItemIsPickedUp() {
        gear.setItem(PlayerGear.BACK, AllItems.ANDESIUM_BACKPACK.asStack());
        gear.setItem(2, of(Items.STONE, 60));
        ItemEntity thrown = new ItemEntity(level, player.getX(), player.getY(), player.getZ(), of(Items.STONE, 20));
        ItemEntity other = new ItemEntity(level, player.getX(), player.getY(), player.getZ(), of(Items.STONE, 20));
        // The default pickup delay holds the thrown item back, while the other item targets a
        // random UUID, so this player may not take it.
        thrown.setDefaultPickUpDelay();
        other.setTarget(UUID.randomUUID());
        level.addFreshEntity(thrown);
        level.addFreshEntity(other);
        // Cell 2 is still 60 after nine ticks. On the tenth the thrown stone is picked up: 4 fill
        // cell 2 to 64 and 16 go to inventory slot 0, while the targeted item stays whole at 20.
        TestWorld.tick(level, 9);
        assertEquals(60, count(2));
        TestWorld.tick(level, 1);
        assertTrue(thrown.isRemoved() && !other.isRemoved());
        assertEquals(List.of(64, 16, 20), List.of(count(2), inv.getItem(0).getCount(), other.getItem().getCount()));
    }

    @Test
    void inventoryMenuMixinOnlyInjects() {
        // Every declared method of the mixin must be synthetic or annotated with Inject, and the
        // method name is used as the failure message.
        for (Method method : InventoryMenuGearSlotsMixin.class.getDeclaredMethods())
            assertTrue(method.isSynthetic() || method.isAnnotationPresent(Inject.class), method.getName());
    }

    @Test
    void autoEatWaitsUntilBreadFitsOrThePlayerIsHurt() {
        gear.setItem(PlayerGear.BACK, AllItems.ANDESIUM_BACKPACK.asStack());
        gear.setItem(24, of(Items.BREAD, 3));
        // At food 16, bread's 5 would pass 20, so nothing is eaten. At 15 it fits exactly, and one
        // bread goes within the second ten ticks, raising food to 20.
        player.getFoodData().setFoodLevel(16);
        TestWorld.tick(level, 20);
        assertEquals(3, count(24));
        player.getFoodData().setFoodLevel(15);
        TestWorld.tick(level, 10);
        assertEquals(3, count(24));
        TestWorld.tick(level, 10);
        assertEquals(2, count(24));
        assertEquals(20, player.getFoodData().getFoodLevel());
        player.getFoodData().setFoodLevel(19);
        // At food 19 with full health nothing is eaten. Once health drops to 16, one call eats,
        // and a second call right after returns false.
        assertFalse(PlayerGear.autoEat(player));
        player.setHealth(16);
        assertTrue(PlayerGear.autoEat(player));
        assertFalse(PlayerGear.autoEat(player));
        player.getFoodData().setFoodLevel(5);
        player.setGameMode(GameType.CREATIVE);
        // Creative mode makes autoEat return false, and so does swapping to the andesite pack.
        // Cell 24 ends at 1 from 3: one bread was eaten by ticking and one by the hurt-player
        // call.
        assertFalse(PlayerGear.autoEat(player));
        player.setGameMode(GameType.SURVIVAL);
        gear.setItem(PlayerGear.BACK, AllItems.ANDESITE_BACKPACK.asStack());
        assertFalse(PlayerGear.autoEat(player));
        assertEquals(1, count(24));
    }

    @Test
    void gearDropsOnDeathUnlessKeepInventory() {
        // Runs once without keepInventory and once with it, each in its own fresh level so the
        // drop counts do not mix.
        for (boolean keep : new boolean[] {false, true}) {
            ServerLevel level = TestWorld.level();
            level.getGameRules().set(GameRules.KEEP_INVENTORY, keep, level.getServer());
            ServerPlayer player = TestWorld.player(level, BlockPos.ZERO), respawned = new ServerPlayer(level);
            var gear = PlayerGear.container(player);
            gear.setItem(PlayerGear.BACK, AllItems.LEATHER_BACKPACK.asStack());
            gear.setItem(2, of(Items.COBBLESTONE, 5));
            // Without keepInventory the pack and the cobblestone drop as two entities, and the
            // player made by restoreFrom gets neither. With keepInventory nothing drops, and the
            // respawned player keeps the pack and all 5 cobblestone.
            player.die(null);
            respawned.restoreFrom(player, false);
            assertEquals(keep ? 0 : 2, drops(level).size());
            assertEquals(keep, AllItems.LEATHER_BACKPACK.isIn(PlayerGear.back(respawned)));
            assertEquals(keep ? 5 : 0, PlayerGear.of(respawned).get(2).getCount());
        }
    }

    /**
     * Builds a client player in a new client level, optionally wearing the pack, and makes it the
     * client's current player. The panel checks depend on this player, since onPanel is given no
     * player.
     */
    LocalPlayer wearing(ItemEntry<?> pack) {
        LocalPlayer player = new LocalPlayer(new ClientLevel(Level.OVERWORLD, level.registryAccess()));
        if (pack != null)
            PlayerGear.container(player).setItem(PlayerGear.BACK, pack.asStack());
        return Minecraft.getInstance().player = player;
    }

    static List<Slot> slots(Player player) {
        // The gear slots PlayerGearSlot adds come after the menu's own slots, in the order they
        // are added.
        List<Slot> slots = new ArrayList<>(player.inventoryMenu.slots);
        PlayerGearSlot.addTo(player, slots::add);
        return slots;
    }

    static void at(Slot slot, int x, int y) {
        assertEquals(List.of(x, y), List.of(slot.x, slot.y));
    }

    /** The creative screen's inventory tab, over the inventory menu with the gear slots its mixin adds. */
    static List<Slot> creativeTab(LocalPlayer player) {
        PlayerGearSlot.addTo(player, player.inventoryMenu.slots::add);
        Minecraft.getInstance().setScreen(new CreativeModeInventoryScreen(player));
        return ((CreativeModeInventoryScreen) Minecraft.getInstance().screen).getMenu().slots;
    }

    @Test
    void creativeLayoutPlacesGearThenThePacksPage() {
        LocalPlayer player = wearing(AllItems.LEATHER_BACKPACK);
        List<Slot> slots = creativeTab(player);
        CreativeGearTab.layout(slots, false);
        at(slots.get(46), 127, 6);
        at(slots.get(47), 127, 33);
        at(slots.get(48), H, H);
        CreativeGearTab.layout(slots, true);
        // Open page with the leather pack: cell k sits at x = 9 + (k % 2) * 18 and y = 6 + (k / 2)
        // * 18 for the first eight, and the other 16 are parked. For example, k = 5 gives (27,
        // 42).
        for (int k = 0; k < 24; k++)
            at(slots.get(48 + k), k < 8 ? 9 + k % 2 * 18 : H, k < 8 ? 6 + k / 2 * 18 : H);
        at(slots.get(47), H, H);
        // Opening the page parks slot 47 and slot 10 and moves slot 11 to (45, 54). The same
        // indices in player.inventoryMenu stay at (77, 26) and (26, 84), so the layout moves only
        // the creative tab's slots.
        at(slots.get(10), H, H);
        at(slots.get(11), 45, 54);
        at(player.inventoryMenu.slots.get(47), 77, 26);
        at(player.inventoryMenu.slots.get(10), 26, 84);
        // Closing the page again brings slot 10 back to (27, 54).
        CreativeGearTab.layout(slots, false);
        at(slots.get(10), 27, 54);

        slots = creativeTab(wearing(AllItems.ANDESIUM_BACKPACK));
        // With the andesium pack the open page shows more cells: k = 20 at (45, 114), k = 21 at
        // (63, 6) and k = 23 at (63, 42). Slot 12 is parked and slot 13 moves to (81, 54).
        CreativeGearTab.layout(slots, true);
        at(slots.get(68), 45, 114);
        at(slots.get(69), 63, 6);
        at(slots.get(71), 63, 42);
        at(slots.get(12), H, H);
        at(slots.get(13), 81, 54);
    }

    static boolean on(int x, int y, boolean book) {
        // Shifts the point by (100, 50) and passes the same 100 and 50 on, so x and y are offsets
        // from that origin.
        return InventoryScreenArt.onPanel(100 + x, 50 + y, 100, 50, book);
    }

    /**
     * For each book state, checks two opposite corners and that one step past any edge misses. x
     * spans l to l + width - 1, and y spans -12 to bottom - 1. For example, the leather pack
     * without the book covers x from -68 to -15 and y from -12 to 85.
     */
    static void panel(int left, int openLeft, int width, int bottom) {
        for (boolean book : new boolean[] {false, true}) {
            int l = book ? openLeft : left, r = l + width - 1;
            assertTrue(on(l, -12, book) && on(r, bottom - 1, book));
            assertFalse(on(l - 1, 0, book) || on(r + 1, 0, book) || on(l, -13, book) || on(r, bottom, book));
        }
    }

    @Test
    void onPanelFollowsThePackAndTheBook() {
        wearing(null);
        // With no pack worn, a point 40 left of the origin is off the panel.
        assertFalse(on(-40, 0, false));
        wearing(AllItems.LEATHER_BACKPACK);
        panel(-68, 178, 54, 86);
        wearing(AllItems.ANDESIUM_BACKPACK);
        panel(-86, 178, 72, 164);
    }

    static boolean pose(PoseStack ms, ItemStack stack, HumanoidArm arm, float partialTick) {
        return LeatherCuttingClient.INSTANCE.applyForgeHandTransform(ms, null, arm, stack, partialTick, 0, 0);
    }

    @Test
    void leatherCuttingPosesTheUsedShearsAndTheLeather() {
        LocalPlayer player = wearing(null);
        ItemStack shears = of(Items.SHEARS, 1), leather = of(Items.LEATHER, 1);
        player.setItemInHand(InteractionHand.MAIN_HAND, shears);
        player.setItemInHand(InteractionHand.OFF_HAND, leather);
        PoseStack ms = new PoseStack();
        player.startUsingItem(InteractionHand.MAIN_HAND);
        // There is no pose at partial tick 0.5 and none for a shears stack other than the one in
        // use. Neither call adds an operation to the pose stack.
        assertFalse(pose(ms, shears, R, .5f) || pose(ms, of(Items.SHEARS, 1), R, 1) || !ms.operations.isEmpty());
        assertTrue(pose(ms, shears, R, 1));
        // The right hand gets these translations and rotations in exactly this order. The left
        // hand below mirrors the first translation's x but uses its own offsets and angles.
        assertEquals(List.of(new Translate(.56f, -.52f, -.72f), new Translate(-.46f, .12f, .06f),
            new Rotate(Axis.ZP, 24), new Rotate(Axis.YP, -20)), ms.operations);
        ms = new PoseStack();
        assertTrue(pose(ms, leather, L, 1));
        assertEquals(List.of(new Translate(-.56f, -.52f, -.72f), new Translate(.42f, .10f, 0),
            new Rotate(Axis.ZP, -18), new Rotate(Axis.YP, -15)), ms.operations);
        // With stone instead of leather in the off hand, the shears are not posed.
        player.setItemInHand(InteractionHand.OFF_HAND, of(Items.STONE, 1));
        assertFalse(pose(ms, shears, R, 1));
    }

    @Test
    void shearsInEitherHandWithLeatherInTheOtherStartAHeldCut() {
        // Runs once with the shears in each hand, and leather is added to the other hand halfway
        // through each run.
        for (InteractionHand hand : InteractionHand.values()) {
            InteractionHand other = hand == InteractionHand.MAIN_HAND ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND;
            ServerPlayer player = TestWorld.player(level, BlockPos.ZERO);
            player.setItemInHand(hand, of(Items.SHEARS, 1));
            // Shears alone start nothing and report 0 use ticks. With leather in the other hand,
            // start succeeds, the player is using the shears, and the use lasts 72000 ticks.
            assertFalse(LeatherCutting.start(player, hand) || player.isUsingItem());
            assertEquals(0, LeatherCutting.useTicks(player, player.getItemInHand(hand)));
            player.setItemInHand(other, of(Items.LEATHER, 1));
            assertTrue(LeatherCutting.start(player, hand) && player.getUseItem().is(Items.SHEARS));
            assertEquals(72000, LeatherCutting.useTicks(player, player.getUseItem()));
        }
    }
}
