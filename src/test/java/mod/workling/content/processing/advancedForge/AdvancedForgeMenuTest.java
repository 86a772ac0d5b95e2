/*
 * Tests the advanced forge's menu, screen and goggle readout, mostly on one forge built by a
 * player standing three blocks south of O. Server and client copies of the menu are compared, with
 * the client one rebuilt from the player's last menu data. The screen is fed nine hand-written
 * varints, and its recorded blits, fills and tooltips are checked. For the goggles, the
 * structure's states and the master's update tag are copied into a client level before one client
 * tick and a GUI render. The shared Minecraft client is cleared at the end so later tests don't
 * inherit its level, player or hit result.
 */
package mod.workling.content.processing.advancedForge;

import static org.junit.jupiter.api.Assertions.*;

import io.netty.buffer.Unpooled;
import java.util.List;
import mod.workling.AllBlocks;
import mod.workling.AllItems;
import mod.workling.AllMenuTypes;
import mod.workling.TestWorld;
import mod.workling.content.equipment.backpack.PlayerGear;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.GuiGraphicsExtractor.Blit;
import net.minecraft.client.gui.GuiGraphicsExtractor.Fill;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.loading.StandInClient;
import org.junit.jupiter.api.Test;

class AdvancedForgeMenuTest {

    static final BlockPos O = new BlockPos(0, 64, 0);
    /**
     * Screen-relative offsets used in every draw and tooltip check; they must match where the
     * screen puts its background at a 480 by 270 window.
     */
    static final int L = 108, T = 25;

    /**
     * Uses one forge item on the stone top at O.below(), so the structure's origin is O; its
     * facing is read back from the master where needed rather than assumed.
     */
    static ServerPlayer forge(ServerLevel level) {
        level.setBlock(O.below(), Blocks.STONE.defaultBlockState(), 3);
        ServerPlayer p = TestWorld.player(level, O.south(3));
        TestWorld.use(p, AllBlocks.ADVANCED_FORGE.asStack(), O.below(), Direction.UP);
        return p;
    }

    /**
     * The master block entity sits at O.above().
     */
    static AdvancedForgeBlockEntity be(Level level) {
        return (AdvancedForgeBlockEntity) level.getBlockEntity(O.above());
    }

    @Test
    void useOpensMenuShowingTheForge() {
        ServerLevel level = TestWorld.level();
        ServerPlayer p = forge(level);
        AdvancedForgeBlockEntity be = be(level);
        // A lava bucket goes in slot 0 and raw iron and raw radiance in the first input slot of
        // columns 0 and 1, then 100 ticks pass.
        be.inventory.setStack(0, new ItemStack(Items.LAVA_BUCKET));
        be.inventory.setStack(AdvancedForgeBlockEntity.inputSlot(0, 0), new ItemStack(Items.RAW_IRON));
        be.inventory.setStack(AdvancedForgeBlockEntity.inputSlot(1, 0), AllItems.RAW_RADIANCE.asStack());
        TestWorld.tick(level, 100);
        TestWorld.use(p, ItemStack.EMPTY, O, Direction.UP);
        AdvancedForgeMenu server = (AdvancedForgeMenu) p.containerMenu;
        // Built only from the data sent when the menu opened, so matching the server here shows
        // that data alone carries every value.
        AdvancedForgeMenu client = AllMenuTypes.ADVANCED_FORGE.get().create(1, p.getInventory(), p.lastMenuData());
        for (AdvancedForgeMenu m : List.of(server, client)) {
            // By now slot 0 holds an empty bucket, column 0 reports progress while column 1's
            // progress is still 0, and the tank reads 990.
            assertEquals(List.of(0, 990, 450, 1, 2, 0, 0), List.of(m.wind(), m.lava(), m.temperature(), m.status(0), m.status(1), m.status(2), m.progress(1)));
            assertEquals(be.getProgressPermille(0), m.progress(0));
        }
        assertTrue(server.progress(0) > 0);
        assertEquals(Items.BUCKET, server.getSlot(0).getItem().getItem());
        // Twenty more ticks move the server's progress; broadcastChanges must carry the new value
        // to the client copy.
        TestWorld.tick(level, 20);
        server.broadcastChanges(client);
        assertEquals(be.getProgressPermille(0), client.progress(0));
    }

    @Test
    void shiftClickMovesStacksAsTheSlotsAllowWhileInReach() {
        ServerLevel level = TestWorld.level();
        ServerPlayer p = forge(level);
        AdvancedForgeBlockEntity be = be(level);
        be.inventory.setStack(4, new ItemStack(Items.GOLD_INGOT, 3));
        TestWorld.use(p, ItemStack.EMPTY, O, Direction.UP);
        AdvancedForgeMenu menu = (AdvancedForgeMenu) p.containerMenu;
        p.getInventory().setItem(9, new ItemStack(Items.RAW_GOLD, 5));
        p.getInventory().setItem(10, new ItemStack(Items.LAVA_BUCKET));
        p.getInventory().setItem(11, new ItemStack(Items.GOLD_INGOT));
        // Menu slots 13 to 15 show player inventory slots 9 to 11; shift-clicking them must send
        // the lava bucket to slot 0, the raw gold to 1 and the single ingot to 2.
        for (int i = 13; i < 16; i++)
            menu.quickMoveStack(p, i);
        // Menu slot 4's three ingots must leave the forge and land in player inventory slot 8,
        // leaving slots 3 and 4 empty.
        menu.quickMoveStack(p, 4);
        assertEquals("[1 minecraft:lava_bucket, 5 minecraft:raw_gold, 1 minecraft:gold_ingot, 0 minecraft:air, 0 minecraft:air]",
            List.of(0, 1, 2, 3, 4).stream().map(i -> be.inventory.getStack(i)).toList().toString());
        assertEquals("3 minecraft:gold_ingot", p.getInventory().getItem(8).toString());
        assertTrue(p.getInventory().getItem(9).isEmpty() && menu.stillValid(p));
        // At x = 500 the player is out of reach, so the same menu must stop being valid.
        p.setPos(500, 64, 0);
        assertFalse(menu.stillValid(p));
    }

    @Test
    void screenDrawsGaugesLampsAndTooltips() {
        ServerPlayer p = TestWorld.player(TestWorld.level(), O);
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer(), p.level().registryAccess());
        // The values the menu reads when it opens; the tooltips below show the first three as wind
        // 128 RPM, lava 1500 mB and a temperature of Tier I.
        for (int v : new int[] { 128, 1500, 500, 1, 2, 0, 500, 0, 0 })
            buf.writeVarInt(v);
        AdvancedForgeMenu menu = AllMenuTypes.ADVANCED_FORGE.get().create(1, p.getInventory(), buf);
        AdvancedForgeScreen s = (AdvancedForgeScreen) MenuScreens.create(menu, p.getInventory(), Component.literal("F"));
        s.init(Minecraft.getInstance(), 480, 270);
        GuiGraphicsExtractor g = new GuiGraphicsExtractor();
        s.extractRenderState(g, 0, 0, 0);
        Identifier sheet = Identifier.fromNamespaceAndPath("workling", "textures/gui/advanced_forge.png");
        // Each row is x, y, u, v, width and height of one gauge blit from the 512 by 256 sheet,
        // with x and y relative to the screen's corner.
        for (int[] b : new int[][] { { 16, 71, 0, 139, 16, 27 }, { 35, 71, 20, 139, 16, 27 }, { 56, 68, 40, 139, 14, 33 }, { 100, 61, 60, 118, 20, 7 } })
            assertTrue(g.drawn.contains(new Blit(RenderPipelines.GUI_TEXTURED, sheet, L + b[0], T + b[1], b[2], b[3], b[4], b[5], 512, 256)));
        int[] lamps = { 0xFFFFD863, 0xFFC84A0A, 0xFF4E3470 };
        for (int i = 0; i < 3; i++) {
            // One 4 by 4 lamp per column, four pixels right of its COLUMN_X and 22 down, in the
            // colour expected for that column's status.
            int x = L + AdvancedForgeMenu.COLUMN_X[i] + 4;
            assertTrue(g.drawn.contains(new Fill(x, T + 22, x + 4, T + 26, lamps[i])));
        }
        assertEquals("Wind: 128 RPM", tip(s, 20, 50));
        assertEquals("Lava: 1500 / 3000 mB", tip(s, 40, 50));
        assertEquals("Heat: Tier I", tip(s, 60, 50));
        assertEquals("Forge II: waiting for heat, lava or room", tip(s, 147, 22));
        assertEquals("Place a lava bucket here", tip(s, 40, 28));
        // With an item carried on the cursor, hovering the wind gauge must give no tooltip.
        menu.setCarried(new ItemStack(Items.STONE));
        assertNull(tip(s, 20, 50));
    }

    /**
     * Renders with the mouse at a point relative to the screen's corner and returns the first
     * tooltip line, or null when none was set.
     */
    static String tip(AdvancedForgeScreen s, int x, int y) {
        GuiGraphicsExtractor g = new GuiGraphicsExtractor();
        s.extractRenderState(g, L + x, T + y, 0);
        return g.tooltip == null ? null : g.tooltip.lines().get(0).getString();
    }

    @Test
    void gogglesShowTheMastersTierAndLava() {
        ServerLevel level = TestWorld.level();
        forge(level);
        Minecraft mc = Minecraft.getInstance();
        mc.level = new ClientLevel(Level.OVERWORLD, level.registryAccess());
        mc.player = new LocalPlayer(mc.level);
        // The crosshair aims at O, and with no goggles held or worn the overlay must draw nothing.
        mc.hitResult = new BlockHitResult(Vec3.atCenterOf(O), Direction.UP, O, false);
        assertEquals(List.of(), goggles(level));
        mc.player.setItemInHand(InteractionHand.OFF_HAND, AllItems.GOGGLES.asStack());
        // Goggles in the off hand are enough; the cold forge shows an empty 3000 mB tank.
        assertEquals(List.of("    Advanced Forge:", "     Heat: Cold", "     Lava: 0 / 3000 mB"), goggles(level));
        mc.player.setItemInHand(InteractionHand.OFF_HAND, ItemStack.EMPTY);
        PlayerGear.container(mc.player).setItem(PlayerGear.HEAD, AllItems.GOGGLES.asStack());
        be(level).inventory.setStack(0, new ItemStack(Items.LAVA_BUCKET));
        TestWorld.tick(level, 90);
        assertEquals(List.of("    Advanced Forge:", "     Heat: Tier I", "     Lava: 1000 / 3000 mB"), goggles(level));
        mc.player = null;
        mc.level = null;
        mc.hitResult = null;
    }

    /**
     * Every drawn element is cast to Text, so a non-text draw during this render fails the test
     * with a cast error.
     */
    static List<String> goggles(ServerLevel level) {
        ClientLevel client = Minecraft.getInstance().level;
        Direction facing = level.getBlockState(O.above()).getValue(AdvancedForgeBlock.FACING);
        for (BlockPos cell : AdvancedForgeStructure.allCells(O, facing))
            client.setBlock(cell, level.getBlockState(cell), 3);
        // The client block entity only knows what the update tag carries, so the readout checks
        // what a client would really receive.
        be(client).loadWithComponents(be(level).getUpdateTag(level.registryAccess()), level.registryAccess());
        StandInClient.tick();
        GuiGraphicsExtractor g = new GuiGraphicsExtractor();
        StandInClient.renderGui(g);
        return g.drawn.stream().map(d -> ((GuiGraphicsExtractor.Text) d).text()).toList();
    }
}
