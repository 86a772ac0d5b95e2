/*
 * Exercises the advanced forge block in a test world. The tests place it from an item onto stone
 * and check all 12 cells it fills, then break it from a part cell or from the master. They also
 * check that a blocked cell or the height limit stops placement, that a mismatched part tears the
 * structure down, and which cell faces expose the master's lava tank. JUnit builds the instance
 * fields anew for each test: a level, a player at (9, 0, 9) and a stack of two forge items. Drops
 * are read back as stack strings near the origin.
 */
package mod.workling.content.processing.advancedForge;

import static mod.workling.content.processing.advancedForge.AdvancedForgeStructure.cellPos;
import static net.minecraft.core.BlockPos.ZERO;
import static net.minecraft.core.Direction.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import mod.workling.AllBlocks;
import mod.workling.TestWorld;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.transfer.fluid.FluidResource;
import net.neoforged.neoforge.transfer.transaction.Transaction;

import org.junit.jupiter.api.Test;

class AdvancedForgeBlockTest {

    final ServerLevel level = TestWorld.level();
    final ServerPlayer player = TestWorld.player(level, new BlockPos(9, 0, 9));
    final ItemStack stack = AllBlocks.ADVANCED_FORGE.asStack(2);

    /**
     * Collects item entities in the unit box at the origin grown by five on every side, each as
     * its stack string such as "1 minecraft:cobblestone", in the order the level returns them.
     */
    List<String> drops() {
        return level.getEntitiesOfClass(ItemEntity.class, new AABB(ZERO).inflate(5)).stream().map(e -> e.getItem().toString()).toList();
    }

    @Test
    void placesAllCellsThenBreaksWhole() {
        // Clicking the top face of the stone at ZERO puts the structure's origin one block up, so
        // every cell is looked up from o.
        BlockPos o = ZERO.above();
        level.setBlock(ZERO, Blocks.STONE.defaultBlockState(), 3);
        assertEquals(InteractionResult.SUCCESS, TestWorld.use(player, stack, ZERO, UP));
        // A successful placement uses up one of the two items.
        assertEquals(1, stack.getCount());
        for (int c = 0; c < 12; c++) {
            BlockState s = level.getBlockState(cellPos(o, NORTH, c));
            assertEquals(NORTH, s.getValue(AdvancedForgeBlock.FACING));
            // Cell 4 must hold the master forge block, and each other cell a part whose CELL value
            // equals its index.
            assertTrue(c == 4 ? AllBlocks.ADVANCED_FORGE.has(s) : s.getValue(AdvancedForgePartBlock.CELL) == c);
        }
        TestWorld.tick(level, 2);
        ((AdvancedForgeBlockEntity) level.getBlockEntity(cellPos(o, NORTH, 4))).inventory.setStack(1, new ItemStack(Items.COBBLESTONE));
        // Breaking only cell 11, a part, must clear every cell and drop one forge item plus the
        // master's contents, not one item per cell.
        player.gameMode.destroyBlock(cellPos(o, NORTH, 11));
        for (BlockPos p : AdvancedForgeStructure.allCells(o, NORTH))
            assertTrue(level.getBlockState(p).isAir());
        assertEquals(List.of("1 workling:advanced_forge", "1 minecraft:cobblestone"), drops());
    }

    @Test
    void breakingTheMasterDropsWhatItsLootTableSays() {
        AdvancedForgeBlockEntityTest.build(level, ZERO);
        player.gameMode.destroyBlock(cellPos(ZERO, NORTH, 4));
        // Only the single forge item drops, however many cells the structure has.
        assertEquals(List.of("1 workling:advanced_forge"), drops());
    }

    @Test
    void aBlockedCellOrTheHeightLimitPlacesNothing() {
        // Stone in cell 11 blocks the first placement, and at MAX_Y - 1 the cells above would pass
        // the height limit; both must fail, place nothing at the clicked spot and leave both items
        // in the stack.
        level.setBlock(cellPos(ZERO, NORTH, 11), Blocks.STONE.defaultBlockState(), 3);
        BlockPos high = new BlockPos(0, Level.MAX_Y - 1, 0);
        assertEquals(InteractionResult.FAIL, TestWorld.use(player, stack, ZERO, UP));
        assertEquals(InteractionResult.FAIL, TestWorld.use(player, stack, high, UP));
        assertTrue(level.getBlockState(ZERO).isAir() && level.getBlockState(high).isAir() && stack.getCount() == 2);
    }

    @Test
    void aMismatchedPartBreaksTheMaster() {
        AdvancedForgeBlockEntityTest.build(level, ZERO);
        BlockPos p = cellPos(ZERO, NORTH, 7);
        // Relabelling cell 7 as cell 6 leaves a part whose CELL no longer matches its place; one
        // tick later the master and that part must be gone, with one forge item dropped.
        level.setBlock(p, level.getBlockState(p).setValue(AdvancedForgePartBlock.CELL, 6), 3);
        TestWorld.tick(level, 1);
        assertTrue(level.getBlockState(cellPos(ZERO, NORTH, 4)).isAir() && level.getBlockState(p).isAir());
        assertEquals(List.of("1 workling:advanced_forge"), drops());
    }

    @Test
    void connectorCellsHandOutTheMastersLava() {
        AdvancedForgeBlockEntity forge = AdvancedForgeBlockEntityTest.build(level, ZERO);
        for (int c = 0; c < 12; c++)
            for (Direction d : Direction.values()) {
                var h = level.getCapability(Capabilities.Fluid.BLOCK, cellPos(ZERO, NORTH, c), d);
                // Handlers exist only on cells 10 and 11 facing UP, SOUTH and outward (WEST for
                // 10, EAST for 11), and on cells 2 and 3 facing DOWN, so 3 + 3 + 1 + 1 = 8 sides
                // are open.
                boolean open = c > 9 ? d == UP || d == SOUTH || d == (c == 10 ? WEST : EAST) : (c == 2 || c == 3) && d == DOWN;
                assertEquals(open, h != null, c + " " + d);
                if (open)
                    try (Transaction t = Transaction.openRoot()) {
                        // Each open side must refuse water, then take 10 mB of lava into the
                        // master's one tank, so 8 sides give the 80 mB checked at the end.
                        assertEquals(0, h.insert(0, FluidResource.of(Fluids.WATER), 10, t));
                        h.insert(0, FluidResource.of(Fluids.LAVA), 10, t);
                        t.commit();
                    }
            }
        assertEquals(80, forge.tank.getFluidAmount());
    }
}
