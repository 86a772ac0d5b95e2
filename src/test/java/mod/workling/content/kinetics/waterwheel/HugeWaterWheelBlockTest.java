package mod.workling.content.kinetics.waterwheel;

import static org.junit.jupiter.api.Assertions.*;

import mod.workling.AllBlockEntityTypes;
import mod.workling.AllBlocks;
import mod.workling.TestWorld;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class HugeWaterWheelBlockTest {

    @Test
    void placedOnlyWithFiveByFiveRoom() {
        var level = TestWorld.level();
        var player = TestWorld.player(level, new BlockPos(0, 0, 9));
        BlockPos wall = new BlockPos(0, 9, 0), centre = wall.east(), corner = centre.offset(0, 2, -2);
        level.setBlockAndUpdate(wall, Blocks.STONE.defaultBlockState());
        level.setBlockAndUpdate(corner, Blocks.STONE.defaultBlockState());
        TestWorld.use(player, AllBlocks.HUGE_WATER_WHEEL.asStack(), wall, Direction.EAST);
        assertTrue(level.getBlockState(centre).isAir());
        level.removeBlock(corner, false);
        TestWorld.use(player, AllBlocks.HUGE_WATER_WHEEL.asStack(), wall, Direction.EAST);
        assertEquals(Direction.Axis.X, level.getBlockState(centre).getValue(LargeWaterWheelBlock.AXIS));
        assertEquals(AllBlockEntityTypes.HUGE_WATER_WHEEL.get(), level.getBlockEntity(centre).getType());
    }
}
