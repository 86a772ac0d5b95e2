/*
 * Tests that water wheel placement needs a clear square around the wheel's centre, and that the
 * client outlines that square. The centre lands one block east of the clicked wall. One stone at
 * the corner of the 5x5 square blocks a huge wheel until it is removed. On a client level, using
 * the item records an outline keyed by "waterwheel" and the centre.
 */
package mod.workling.content.kinetics.waterwheel;

import static org.junit.jupiter.api.Assertions.*;

import mod.workling.AllBlockEntityTypes;
import mod.workling.AllBlocks;
import mod.workling.TestWorld;

import net.createmod.catnip.api.client.outliner.Outliner;
import net.createmod.catnip.api.data.Pair;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class HugeWaterWheelBlockTest {

    @Test
    void placedOnlyWithFiveByFiveRoom() {
        var level = TestWorld.level();
        var player = TestWorld.player(level, new BlockPos(0, 0, 9));
        // corner is two up and two north of the centre, the top-north corner of a 5x5 square
        // across the Y and Z axes around a wheel turning on X.
        BlockPos wall = new BlockPos(0, 9, 0), centre = wall.east(), corner = centre.offset(0, 2, -2);
        level.setBlockAndUpdate(wall, Blocks.STONE.defaultBlockState());
        level.setBlockAndUpdate(corner, Blocks.STONE.defaultBlockState());
        TestWorld.use(player, AllBlocks.HUGE_WATER_WHEEL.asStack(), wall, Direction.EAST);
        // With the corner blocked nothing is placed, and the centre stays air.
        assertTrue(level.getBlockState(centre).isAir());
        level.removeBlock(corner, false);
        TestWorld.use(player, AllBlocks.HUGE_WATER_WHEEL.asStack(), wall, Direction.EAST);
        // Placing against the east face of the wall gives a wheel whose axis is X.
        assertEquals(Direction.Axis.X, level.getBlockState(centre).getValue(LargeWaterWheelBlock.AXIS));
        assertEquals(AllBlockEntityTypes.HUGE_WATER_WHEEL.get(), level.getBlockEntity(centre).getType());
    }

    @Test
    void clientOutlinesTheWheelsSquareOneBlockThick() {
        var client = new ClientLevel(Level.OVERWORLD, TestWorld.level().registryAccess());
        var player = new LocalPlayer(client);
        BlockPos wall = new BlockPos(0, 9, 0), centre = wall.east();
        client.setBlock(wall, Blocks.STONE.defaultBlockState(), 3);
        for (var wheel : new LargeWaterWheelBlock[] { AllBlocks.LARGE_WATER_WHEEL.get(), AllBlocks.HUGE_WATER_WHEEL.get() }) {
            // r is the wheel's radius. The stone at centre.offset(0, r, -r) fills the corner of
            // the wheel's square. The stones from earlier loop passes stay in the client level.
            int r = wheel.radius();
            client.setBlock(centre.offset(0, r, -r), Blocks.STONE.defaultBlockState(), 3);
            player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(wheel));
            player.getMainHandItem().useOn(new UseOnContext(player, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.atCenterOf(wall), Direction.EAST, wall, false)));
            // The expected outline is the centre block grown by r on Y and Z but not on X. For r =
            // 2 that is a box 1 wide, 5 high and 5 deep.
            assertEquals(new AABB(centre).inflate(0, r, r), Outliner.getInstance().getOutlines().get(Pair.of("waterwheel", centre)).box);
        }
    }
}
