/*
 * Tests the advanced forge, a twelve-cell structure built facing north with its controller block
 * entity at cell 4. run refills the fuel slot with a lava bucket when it is empty, puts inputs
 * into furnace f's slots, ticks the level, and reports the output and the tank. The tests cover
 * smelting, bucket use, tier II recipes that need a fan's wind, the ten-tick wind refresh,
 * batching, save and load, lava shared by side-by-side forges, and pipes on the inlets.
 */
package mod.workling.content.processing.advancedForge;

import static mod.workling.content.processing.advancedForge.AdvancedForgeBlock.*;
import static mod.workling.content.processing.advancedForge.AdvancedForgeBlockEntity.inputSlot;
import static mod.workling.content.processing.advancedForge.AdvancedForgeStructure.cellPos;
import static net.minecraft.core.BlockPos.ZERO;
import static net.minecraft.core.Direction.*;
import static org.junit.jupiter.api.Assertions.*;

import mod.workling.AllBlocks;
import mod.workling.AllItems;
import mod.workling.TestWorld;
import mod.workling.content.kinetics.fan.EncasedFanBlock;
import mod.workling.content.kinetics.fan.EncasedFanBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.PipeBlock;
import net.minecraft.world.level.material.Fluids;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.transfer.fluid.FluidResource;
import net.neoforged.neoforge.transfer.transaction.Transaction;

import org.junit.jupiter.api.Test;

class AdvancedForgeBlockEntityTest {

    /**
     * JUnit creates a new test instance per test method by default, so each test builds its own
     * forge at the origin.
     */
    final ServerLevel level = TestWorld.level();
    final AdvancedForgeBlockEntity forge = build(level, ZERO);

    static AdvancedForgeBlockEntity build(ServerLevel level, BlockPos origin) {
        // Places the cells from 11 down to 0. Cell 4 gets the controller block, and every other
        // cell gets a part block with its CELL index.
        for (int c = 11; c >= 0; c--)
            level.setBlock(cellPos(origin, NORTH, c), c == 4 ? AllBlocks.ADVANCED_FORGE.getDefaultState()
                : AllBlocks.ADVANCED_FORGE_PART.getDefaultState().setValue(AdvancedForgePartBlock.CELL, c), 3);
        return (AdvancedForgeBlockEntity) level.getBlockEntity(cellPos(origin, NORTH, 4));
    }

    /**
     * Returns the output stack and the tank amount joined by a space, for example "2
     * minecraft:iron_ingot 960".
     */
    String run(int ticks, int f, ItemStack... inputs) {
        if (forge.inventory.getStack(0).isEmpty())
            forge.inventory.setStack(0, new ItemStack(Items.LAVA_BUCKET));
        for (int i = 0; i < inputs.length; i++)
            forge.inventory.setStack(inputSlot(f, i), inputs[i]);
        TestWorld.tick(level, ticks);
        return forge.inventory.getStack(AdvancedForgeBlockEntity.outputSlot(f)) + " " + forge.tank.getFluidAmount();
    }

    @Test
    void smeltsOnLavaFromABucket() {
        // Sand is put into furnace 1's third slot before raw iron goes into furnace 0, so both
        // smelt during the same 500 ticks. The later run(0, 1) only reads furnace 1's output.
        forge.inventory.setStack(inputSlot(1, 2), new ItemStack(Items.SAND, 2));
        assertEquals("2 minecraft:iron_ingot 960", run(500, 0, new ItemStack(Items.RAW_IRON, 2)));
        assertEquals("2 minecraft:glass 960", run(0, 1));
        // Afterwards the bucket is empty, the forge is lit and its lava level is 3.
        assertTrue(forge.inventory.getStack(0).is(Items.BUCKET) && forge.getBlockState().getValue(LIT));
        assertEquals(3, forge.getBlockState().getValue(LAVA_LEVEL));
    }

    @Test
    void bucketThatDoesNotFitStaysFull() {
        // With the tank preset to 2500, the bucket does not fit. It stays full and the tank is
        // unchanged after two ticks.
        forge.tank.setFluid(new FluidStack(Fluids.LAVA, 2500));
        assertEquals("0 minecraft:air 2500", run(2, 0));
        assertTrue(forge.inventory.getStack(0).is(Items.LAVA_BUCKET));
    }

    @Test
    void tierIIWaitsForTheFansWind() {
        // Raw radiance in furnace 2 makes nothing in 300 ticks without wind. The tank still holds
        // 1000.
        assertEquals("0 minecraft:air 1000", run(300, 2, AllItems.RAW_RADIANCE.asStack()));
        // A fan west of cell 2 blows east at speed 256. After 260 more ticks one refined radiance
        // is made and the tank has dropped by 10.
        BlockPos fan = cellPos(ZERO, NORTH, 2).west();
        level.setBlock(fan, AllBlocks.ENCASED_FAN.getDefaultState().setValue(EncasedFanBlock.FACING, EAST), 3);
        ((EncasedFanBlockEntity) level.getBlockEntity(fan)).setSpeed(256);
        assertEquals("1 workling:refined_radiance 990", run(260, 2));
    }

    @Test
    void lazyTickRefreshesTheWindEveryTenTicks() {
        // One tick passes before the fan is placed. The forge's wind then stays 0 for eight ticks
        // and reads 256 on the ninth. Stopping the fan leaves 256 for nine ticks and 0 on the
        // tenth.
        TestWorld.tick(level, 1);
        BlockPos at = cellPos(ZERO, NORTH, 2).west();
        level.setBlock(at, AllBlocks.ENCASED_FAN.getDefaultState().setValue(EncasedFanBlock.FACING, EAST), 3);
        EncasedFanBlockEntity fan = (EncasedFanBlockEntity) level.getBlockEntity(at);
        fan.setSpeed(256);
        TestWorld.tick(level, 8);
        assertEquals(0, forge.getWind());
        TestWorld.tick(level, 1);
        assertEquals(256, forge.getWind());
        fan.setSpeed(0);
        TestWorld.tick(level, 9);
        assertEquals(256, forge.getWind());
        TestWorld.tick(level, 1);
        assertEquals(0, forge.getWind());
    }

    @Test
    void sameResultsBatch() {
        // Iron ore, raw iron and deepslate iron ore all give iron ingots, so their results batch
        // into one output stack of three.
        assertEquals("3 minecraft:iron_ingot 970", run(300, 0, new ItemStack(Items.IRON_ORE), new ItemStack(Items.RAW_IRON), new ItemStack(Items.DEEPSLATE_IRON_ORE)));
        assertTrue(forge.inventory.getStack(inputSlot(0, 2)).isEmpty());
    }

    @Test
    void survivesSaveAndLoad() {
        // Saves after 150 ticks of smelting sand and loads into a new entity of the same type.
        // Temperature, furnace 1's progress, the tank and the inputs must all come back.
        run(150, 1, new ItemStack(Items.SAND, 3));
        var loaded = (AdvancedForgeBlockEntity) forge.getType().create(forge.getBlockPos(), forge.getBlockState());
        loaded.loadWithComponents(forge.saveWithoutMetadata(level.registryAccess()), level.registryAccess());
        assertEquals(450, loaded.getTemperature());
        assertEquals(405, loaded.getProgressPermille(1));
        assertEquals(990, loaded.tank.getFluidAmount());
        assertEquals("3 minecraft:sand", loaded.inventory.getStack(inputSlot(1, 0)).toString());
    }

    @Test
    void forgesSideBySideShareLava() {
        // A second forge two blocks east, ticked once so the two link.
        AdvancedForgeBlockEntity east = build(level, new BlockPos(2, 0, 0));
        TestWorld.tick(level, 1);
        var inlet = level.getCapability(Capabilities.Fluid.BLOCK, cellPos(ZERO, NORTH, 10), UP);
        try (Transaction t = Transaction.openRoot()) {
            // 101 units poured through the top of cell 10 split as 51 into this forge and 50 into
            // the east one. Extracting 80 in the same committed transaction empties this forge's
            // tank and leaves 21 in total.
            assertEquals(101, inlet.insert(0, FluidResource.of(Fluids.LAVA), 101, t));
            assertEquals(51, forge.tank.getFluidAmount());
            assertEquals(50, east.tank.getFluidAmount());
            assertEquals(80, inlet.extract(0, FluidResource.of(Fluids.LAVA), 80, t));
            t.commit();
        }
        assertEquals(0, forge.tank.getFluidAmount());
        assertEquals(21, inlet.getAmountAsLong(0));
        assertTrue(forge.getBlockState().getValue(LINK_EAST) && !forge.getBlockState().getValue(LINK_WEST));
        assertTrue(east.getBlockState().getValue(LINK_WEST) && !east.getBlockState().getValue(LINK_EAST));
    }

    @Test
    void pipesOnTheInletsShow() {
        // Records the height of cell 10's shape before a pipe is attached. A pipe is placed on top
        // of cell 10, and another pipe is set east of cell 11 connecting west. After 12 ticks the
        // state must show a west inlet, a side pipe on the east, none on the west, and a taller
        // shape at cell 10.
        BlockPos west = cellPos(ZERO, NORTH, 10);
        double closed = level.getBlockState(west).getShape(level, west).bounds().maxY;
        TestWorld.use(TestWorld.player(level, new BlockPos(5, 0, 5)), AllBlocks.FLUID_PIPE.asStack(), west, UP);
        level.setBlock(cellPos(ZERO, NORTH, 11).east(), AllBlocks.FLUID_PIPE.getDefaultState().setValue(PipeBlock.WEST, true), 3);
        TestWorld.tick(level, 12);
        var state = forge.getBlockState();
        assertEquals(Inlet.WEST, state.getValue(INLET));
        assertEquals(SidePipe.SIDE, state.getValue(PIPE_EAST));
        assertEquals(SidePipe.NONE, state.getValue(PIPE_WEST));
        assertTrue(level.getBlockState(west).getShape(level, west).bounds().maxY > closed);
    }
}
