/*
 * JUnit checks of the record of which block a dirt path replaced. path() places a path and reports
 * the change to DirtPathOrigins, and the wrench turns a path back into its recorded block, or dirt
 * when there is none. Breaking a path forgets its record, and the chunk attachment survives a save
 * and load.
 */
package mod.workling.content.equipment.wrench;

import static org.junit.jupiter.api.Assertions.*;

import mod.workling.AllAttachmentTypes;
import mod.workling.AllItems;
import mod.workling.TestWorld;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class DirtPathOriginsTest {

    static final BlockPos A = new BlockPos(1, 64, 1), B = new BlockPos(2, 64, 1);
    final ServerLevel level = TestWorld.level();

    /**
     * The path is placed first and the change reported after, with the replaced block as the old
     * state. Flag 3 sends both block and client updates.
     */
    void path(BlockPos pos, Block from) {
        level.setBlock(pos, Blocks.DIRT_PATH.defaultBlockState(), 3);
        DirtPathOrigins.changed(level, pos, from.defaultBlockState(), Blocks.DIRT_PATH.defaultBlockState());
    }

    Block wrench(BlockPos pos) {
        // The wrench is used on the path's top face by a player standing on the block above it.
        TestWorld.use(TestWorld.player(level, pos.above()), AllItems.WRENCH.asStack(), pos, Direction.UP);
        return level.getBlockState(pos).getBlock();
    }

    @Test
    void wrenchTurnsPathBackIntoPodzol() {
        path(A, Blocks.PODZOL);
        assertEquals(Blocks.PODZOL, wrench(A));
        // Once the only record is used up, the chunk no longer has the attachment at all.
        assertFalse(level.getChunk(A).hasData(AllAttachmentTypes.DIRT_PATH_ORIGINS));
    }

    @Test
    void pathWithoutRecordGivesDirt() {
        // Air as the old state leaves no record, so the wrench turns the path into dirt.
        path(A, Blocks.AIR);
        assertFalse(level.getChunk(A).hasData(AllAttachmentTypes.DIRT_PATH_ORIGINS));
        assertEquals(Blocks.DIRT, wrench(A));
    }

    @Test
    void brokenPathForgets() {
        path(A, Blocks.PODZOL);
        path(B, Blocks.GRASS_BLOCK);
        var player = TestWorld.player(level, A.above());
        player.gameMode.destroyBlock(A);
        // After A is broken, origin reports dirt there, while B still reports grass. Breaking B,
        // the last record, removes the attachment from the chunk that A and B share.
        assertEquals(Blocks.DIRT, DirtPathOrigins.origin(level, A));
        assertEquals(Blocks.GRASS_BLOCK, DirtPathOrigins.origin(level, B));
        player.gameMode.destroyBlock(B);
        assertFalse(level.getChunk(B).hasData(AllAttachmentTypes.DIRT_PATH_ORIGINS));
    }

    @Test
    void codecRoundTripKeepsRecords() {
        path(A, Blocks.PODZOL);
        path(B, Blocks.GRASS_BLOCK);
        var tag = level.getChunk(A).serializeAttachments(level.registryAccess());
        ServerLevel fresh = TestWorld.level();
        // The saved tag is loaded into the same chunk of a fresh, empty level, which must then
        // report both origins.
        fresh.getChunk(A).deserializeAttachments(fresh.registryAccess(), tag);
        assertEquals(Blocks.PODZOL, DirtPathOrigins.origin(fresh, A));
        assertEquals(Blocks.GRASS_BLOCK, DirtPathOrigins.origin(fresh, B));
    }
}
