/*
 * Uses a sequenced gearshift without an item on a client level and checks that its screen opens
 * only for the local player. An anonymous Player subclass leaves Minecraft's screen null. A
 * LocalPlayer opens a SequencedGearshiftScreen bound to the block entity at the clicked position.
 */
package mod.workling.content.kinetics.transmission.sequencer;

import static org.junit.jupiter.api.Assertions.*;

import mod.workling.AllBlocks;
import mod.workling.TestWorld;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class SequencedGearshiftBlockTest {

    @Test
    void useOpensTheScreenForTheLocalPlayerOnly() {
        var level = new ClientLevel(Level.OVERWORLD, TestWorld.server().registryAccess());
        level.setBlockAndUpdate(BlockPos.ZERO, AllBlocks.SEQUENCED_GEARSHIFT.getDefaultState());
        var hit = new BlockHitResult(Vec3.ZERO, Direction.UP, BlockPos.ZERO, false);
        var mc = Minecraft.getInstance();
        // Clears any screen left open so the null check below tests only this use.
        mc.screen = null;
        level.getBlockState(BlockPos.ZERO).useWithoutItem(level, new Player(level) { }, hit);
        assertNull(mc.screen);
        level.getBlockState(BlockPos.ZERO).useWithoutItem(level, new LocalPlayer(level), hit);
        // assertSame requires the screen to hold the very block entity in the level, not an equal
        // one.
        assertSame(level.getBlockEntity(BlockPos.ZERO), ((SequencedGearshiftScreen) mc.screen).getBlockEntity());
    }
}
