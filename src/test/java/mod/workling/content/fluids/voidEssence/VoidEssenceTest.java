/*
 * JUnit checks of the void essence fluid in a fresh End level. They cover spread and fall
 * distances, thin flow vanishing, meeting water or lava, damage to players, and endermen at 10
 * health teleporting into open pools and healing in them. pools() lays an end stone floor before
 * placing sources, and essence() tells flowing essence from falling essence.
 */
package mod.workling.content.fluids.voidEssence;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import mod.workling.AllFluids;
import mod.workling.TestWorld;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.monster.Enderman;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class VoidEssenceTest {

    static final BlockPos O = new BlockPos(0, 64, 0);
    final ServerLevel end = TestWorld.level(Level.END);

    /**
     * Lays a 41 by 41 end stone floor one block below O, from -20 to +20 on x and z. It then
     * places a source at each given position with updates, so the source starts flowing.
     */
    void pools(BlockPos... sources) {
        for (BlockPos p : BlockPos.betweenClosed(O.offset(-20, -1, -20), O.offset(20, -1, 20)))
            end.setBlock(p, Blocks.END_STONE.defaultBlockState(), 3);
        for (BlockPos s : sources)
            end.setBlockAndUpdate(s, AllFluids.VOID_ESSENCE.get().getSource(false).createLegacyBlock());
    }

    boolean essence(BlockPos pos, boolean falling) {
        FluidState f = end.getFluidState(pos);
        // True only for void essence whose FALLING value matches the argument; other fluids and
        // empty blocks give false.
        return f.getType().isSame(AllFluids.VOID_ESSENCE.get()) && f.getValue(VoidEssenceFluid.FALLING) == falling;
    }

    Enderman enderman(BlockPos at, float health) {
        Enderman e = EntityTypes.ENDERMAN.create(end);
        e.setPos(Vec3.atBottomCenterOf(at));
        e.setHealth(health);
        end.addFreshEntity(e);
        return e;
    }

    @Test
    void sourceSpreadsFiveBlocksEachWay() {
        pools(O);
        // After 200 ticks the source is still there, each horizontal direction has flowing essence
        // at distances 1 to 5, and distance 6 is air.
        TestWorld.tick(end, 200);
        assertTrue(end.getFluidState(O).isSource());
        for (Direction d : Direction.Plane.HORIZONTAL) {
            for (int i = 1; i <= 5; i++)
                assertTrue(essence(O.relative(d, i), false), d + " " + i);
            assertTrue(end.getBlockState(O.relative(d, 6)).isAir(), d + " 6");
        }
    }

    @Test
    void thinFlowVanishes() {
        pools(O);
        TestWorld.tick(end, 200);
        BlockPos edge = O.east(6);
        // A level-2 flowing block placed at distance 6 is essence at first and turns to air within
        // 15 ticks.
        end.setBlockAndUpdate(edge, AllFluids.VOID_ESSENCE.get().getFlowing(2, false).createLegacyBlock());
        assertTrue(essence(edge, false));
        TestWorld.tick(end, 15);
        assertTrue(end.getBlockState(edge).isAir());
    }

    @Test
    void fallStopsAfterTenBlocks() {
        // The source sits 40 blocks above the floor, giving the fall room: blocks 1 to 10 below it
        // hold falling essence and block 11 stays air.
        BlockPos top = O.above(40);
        pools(top);
        TestWorld.tick(end, 250);
        for (int i = 1; i <= 10; i++)
            assertTrue(essence(top.below(i), true), "" + i);
        assertTrue(end.getBlockState(top.below(11)).isAir());
    }

    @Test
    void meetingWaterOrLavaMakesEndStone() {
        BlockPos waterRow = O, lavaRow = O.south(16);
        pools(waterRow, lavaRow);
        // Water and lava each go four blocks east of a source, in rows 16 apart, so the two
        // 5-block spreads never meet. Each row passes if any end stone appears in the area from x
        // -1 to +5 and z -3 to +3 at source height.
        end.setBlockAndUpdate(waterRow.east(4), Blocks.WATER.defaultBlockState());
        end.setBlockAndUpdate(lavaRow.east(4), Blocks.LAVA.defaultBlockState());
        TestWorld.tick(end, 200);
        for (BlockPos row : List.of(waterRow, lavaRow)) {
            boolean endStone = false;
            for (BlockPos p : BlockPos.betweenClosed(row.offset(-1, 0, -3), row.offset(5, 0, 3)))
                endStone |= end.getBlockState(p).is(Blocks.END_STONE);
            assertTrue(endStone, row.toString());
        }
    }

    @Test
    void playerInsideLosesTwoHealthEachTick() {
        pools(O);
        var in = TestWorld.player(end, O);
        var out = TestWorld.player(end, O.west(8));
        // Three ticks at two damage each take the player in the pool from 20 to 14. The player
        // eight blocks west, beyond the 5-block spread, stays at 20.
        TestWorld.tick(end, 3);
        assertEquals(14, in.getHealth());
        assertEquals(20, out.getHealth());
    }

    @Test
    void weakenedEndermanTeleportsIntoNearestOpenPool() {
        BlockPos near = O.west(6), far = O.east(12), covered = O.north(4);
        pools(near, far, covered);
        // The covered pool, 4 north, is the nearest, but end stone three above blocks it. The
        // enderman at 10 health stays put for 19 ticks, then lands in the near pool, 6 west, on
        // the 20th.
        end.setBlockAndUpdate(covered.above(3), Blocks.END_STONE.defaultBlockState());
        Enderman e = enderman(O, 10);
        TestWorld.tick(end, 19);
        assertEquals(Vec3.atBottomCenterOf(O), e.position());
        TestWorld.tick(end, 1);
        assertEquals(Vec3.atBottomCenterOf(near), e.position());
    }

    @Test
    void poolNearAnotherEndermanInTheFluidIsSkipped() {
        BlockPos near = O.west(6), far = O.east(12);
        pools(near, far);
        // An enderman at 40 health standing in the near pool makes the weakened one choose the far
        // pool instead.
        enderman(near, 40);
        Enderman e = enderman(O, 10);
        TestWorld.tick(end, 20);
        assertEquals(Vec3.atBottomCenterOf(far), e.position());
    }

    @Test
    void weakenedEndermanInsideHealsOneEverySixtyTicks() {
        pools(O);
        Enderman e = enderman(O, 10);
        // Sixty ticks in the pool raise the enderman's health from 10 to 11.
        TestWorld.tick(end, 60);
        assertEquals(11, e.getHealth());
    }
}
