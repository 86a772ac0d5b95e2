/*
 * A single regression game test checks that chutes made by face placement, by an item side click
 * and by two-click path planning only ever come out facing down, while a diagonal chute that
 * already exists is left alone. The scenes are built on the empty_platform template at separate
 * coordinates, and every failure goes into one shared problems list. Checks that need the world to
 * settle run inside runAfterDelay, which also calls finish, so failures from before and after the
 * delay are reported together in a single message.
 */
package mod.workling.infrastructure.gametest.tests;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import mod.workling.AllBlocks;
import mod.workling.AllDataComponents;
import mod.workling.content.logistics.chute.AbstractChuteBlock;
import mod.workling.content.logistics.chute.ChuteBlock;
import mod.workling.content.logistics.chute.ChuteItem;
import mod.workling.content.logistics.chute.ChutePath;
import mod.workling.infrastructure.gametest.GameTest;
import mod.workling.infrastructure.gametest.GameTestGroup;
import mod.workling.infrastructure.gametest.WorklingGameTestHelper;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

@GameTestGroup(path = "regressions")
public class TestRelease022226 {

    /**
     * Joins every collected failure with "; " so one run reports all of them; an empty list means
     * success.
     */
    private static void finish(WorklingGameTestHelper helper, List<String> problems) {
        if (!problems.isEmpty())
            helper.fail(String.join("; ", problems));
        else
            helper.succeed();
    }

    /**
     * Returns an empty string when the resource is absent or cannot be read, so the contains
     * checks that follow record a missing key instead of throwing.
     */
    private static String text(String path) {
        try (InputStream in = TestRelease022226.class.getResourceAsStream(path)) {
            return in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }

    /**
     * The hit is at the block centre on the UP face and uses the stack in the main hand, so the
     * count can be read afterwards to see what the click consumed.
     */
    private static void click(WorklingGameTestHelper helper, Player player, BlockPos pos) {
        BlockPos abs = helper.absolutePos(pos);
        player.getItemInHand(InteractionHand.MAIN_HAND)
            .useOn(new UseOnContext(player,
                InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.atCenterOf(abs),
                    Direction.UP, abs, false)));
    }

    @GameTest(template = "empty_platform", timeoutTicks = 40)
    public static void chuteDiagonalsCannotBeCreated(WorklingGameTestHelper helper) {
        List<String> problems = new ArrayList<>();
        ServerLevel level = helper.getLevel();

        // placing a chute against a side face always gives a downward chute
        BlockPos clicked = new BlockPos(2, 2, 0);
        // target sits directly below clicked; the hit at centre minus 0.5 on x lands on the WEST
        // face of the stone at clicked.
        BlockPos target = new BlockPos(2, 1, 0);
        helper.setBlock(clicked, Blocks.STONE.defaultBlockState());
        helper.setBlock(target, AllBlocks.CHUTE.getDefaultState());
        var player = helper.makeMockPlayer(GameType.SURVIVAL);
        for (AbstractChuteBlock block : List.of(AllBlocks.CHUTE.get(), AllBlocks.SMART_CHUTE.get())) {
            BlockPos abs = helper.absolutePos(clicked);
            BlockHitResult hit = new BlockHitResult(Vec3.atCenterOf(abs).add(-0.5, 0, 0),
                Direction.WEST, abs, false);
            // The placement state is asked for directly, so nothing is put in the world here.
            BlockState placed = block.getStateForPlacement(new BlockPlaceContext(level, player,
                InteractionHand.MAIN_HAND, new ItemStack(block), hit));
            // A null state counts as a failure, and any chute result must face DOWN; a result
            // whose block is not a ChuteBlock passes as long as it is non-null.
            if (placed == null || (placed.getBlock() instanceof ChuteBlock
                && placed.getValue(ChuteBlock.FACING) != Direction.DOWN))
                problems.add("side-face placement of " + block + " gave " + placed);
        }

        // an item side click must not turn neighbouring chutes diagonal
        BlockPos t = new BlockPos(5, 1, 2);
        // above is one east and one up of t, and beside is the cell east of t, which the side
        // click should fill.
        BlockPos above = new BlockPos(6, 2, 2);
        BlockPos beside = new BlockPos(6, 1, 2);
        helper.setBlock(t, AllBlocks.CHUTE.getDefaultState());
        helper.setBlock(above, AllBlocks.CHUTE.getDefaultState().setValue(ChuteBlock.GLASS, true));
        BlockPos tAbs = helper.absolutePos(t);
        BlockHitResult side = new BlockHitResult(Vec3.atCenterOf(tAbs).add(0.5, 0, 0),
            Direction.EAST, tAbs, false);
        // The item is placed with a null player; its effect on above and beside is only checked
        // after the delay.
        ItemStack one = new ItemStack(AllBlocks.CHUTE.get());
        ((ChuteItem) one.getItem()).place(new BlockPlaceContext(level, null,
            InteractionHand.MAIN_HAND, one, side));

        // diagonal paths are refused as vertical_only
        BlockPos up = new BlockPos(5, 5, 6);
        // up and low differ by 3 in y and 3 in z, so no vertical column joins them.
        BlockPos low = new BlockPos(5, 2, 3);
        helper.setBlock(up, AllBlocks.CHUTE.getDefaultState());
        helper.setBlock(low, AllBlocks.SMART_CHUTE.getDefaultState());
        // Upper end first, lower end second; the final 64 is passed unchanged to plan.
        ChutePath.Plan diag =
            ChutePath.plan(level, helper.absolutePos(up), helper.absolutePos(low), 64);
        // The refusal must carry no facing and no upper turns, not just an invalid flag.
        if (diag.valid() || !"vertical_only".equals(diag.problem()) || diag.facing() != null
            || diag.upperTurns())
            problems.add("diagonal path planned: " + diag.problem() + " " + diag.facing());
        // a path with dy = n + 1 is refused too
        BlockPos low2 = new BlockPos(1, 1, 4);
        // up2 and low2 differ by 4 in y and 2 in z, so these ends are still offset sideways.
        BlockPos up2 = new BlockPos(1, 5, 6);
        helper.setBlock(low2, AllBlocks.CHUTE.getDefaultState());
        helper.setBlock(up2, AllBlocks.CHUTE.getDefaultState());
        if (!"vertical_only".equals(
            ChutePath.plan(level, helper.absolutePos(up2), helper.absolutePos(low2), 64).problem()))
            problems.add("dy = n + 1 path not refused as vertical_only");
        // ca and cb share x and z and are 3 apart in y, leaving empty cells at y 2 and 3, hence
        // the expected cost of 2; here the lower end is passed first.
        BlockPos ca = new BlockPos(3, 1, 6);
        BlockPos cb = new BlockPos(3, 4, 6);
        helper.setBlock(ca, AllBlocks.CHUTE.getDefaultState());
        helper.setBlock(cb, AllBlocks.CHUTE.getDefaultState().setValue(ChuteBlock.GLASS, true));
        ChutePath.Plan column =
            ChutePath.plan(level, helper.absolutePos(ca), helper.absolutePos(cb), 64);
        if (!column.valid() || column.cost() != 2 || column.facing() != null)
            problems.add("column plan " + column.problem() + " " + column.cost());

        // a refused path consumes nothing; the column uses two chutes
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(AllBlocks.CHUTE.get(), 10));
        click(helper, player, up);
        click(helper, player, low);
        if (player.getMainHandItem().getCount() != 10)
            problems.add("refused diagonal path took " + (10 - player.getMainHandItem().getCount()));
        // Drops the CHUTE_PATH_START data the up/low clicks may have left on the stack, so the
        // ca/cb clicks are not paired with that refused attempt.
        player.getMainHandItem().remove(AllDataComponents.CHUTE_PATH_START);
        click(helper, player, ca);
        click(helper, player, cb);
        // 10 minus the two chutes filling y 2 and 3 leaves 8.
        if (player.getMainHandItem().getCount() != 8)
            problems.add("column took " + (10 - player.getMainHandItem().getCount()));
        // the rejection is explained in the language files, not shown as a bare key
        String en = text("/assets/workling/lang/en_us.json");
        String pt = text("/assets/workling/lang/pt_br.json");
        // Only the quoted key is searched for, in both English and Brazilian Portuguese; an
        // unreadable file reads as empty and fails here.
        if (!en.contains("\"workling.chute_path.invalid.vertical_only\"")
            || !pt.contains("\"workling.chute_path.invalid.vertical_only\""))
            problems.add("missing lang chute_path.invalid.vertical_only");

        // an existing diagonal chute
        BlockPos oldEnd = new BlockPos(8, 1, 5);
        // oldStart is one above and one south of oldEnd and is set to face SOUTH, so it stands for
        // a diagonal that was already in the world.
        BlockPos oldStart = new BlockPos(8, 2, 6);
        helper.setBlock(oldEnd, AllBlocks.CHUTE.getDefaultState());
        helper.setBlock(oldStart, AllBlocks.CHUTE.getDefaultState()
            .setValue(ChuteBlock.FACING, Direction.SOUTH)
            .setValue(ChuteBlock.SHAPE, ChuteBlock.Shape.INTERSECTION));

        // Waiting 10 ticks lets neighbour updates from the placements happen before the world is
        // inspected; the timeout is 40 ticks.
        helper.runAfterDelay(10, () -> {
            BlockState a = level.getBlockState(helper.absolutePos(above));
            if (!(a.getBlock() instanceof ChuteBlock) || a.getValue(ChuteBlock.FACING) != Direction.DOWN)
                problems.add("item side click turned the chute above into " + a);
            // Requiring a chute here also proves the side click placed something at beside.
            BlockState b = level.getBlockState(helper.absolutePos(beside));
            if (!(b.getBlock() instanceof ChuteBlock) || b.getValue(ChuteBlock.FACING) != Direction.DOWN)
                problems.add("item side click placed " + b);
            // no piece of the refused diagonal path was placed
            for (int i = 1; i <= 2; i++)
                if (!level.getBlockState(helper.absolutePos(up).north(i).below(i)).isAir())
                    problems.add("diagonal path piece " + i + " placed");
            // the upper end still faces down
            BlockState us = level.getBlockState(helper.absolutePos(up));
            // getValue is called without a type check, so this expects a chute still to stand at
            // up.
            if (us.getValue(ChuteBlock.FACING) != Direction.DOWN)
                problems.add("upper end turned diagonal " + us);
            // the column was built between its ends
            for (int y = 2; y <= 3; y++)
                if (!AllBlocks.CHUTE.has(level.getBlockState(helper.absolutePos(new BlockPos(3, y, 6)))))
                    problems.add("column gap at y " + y);
            // no chute anywhere in the test volume created a diagonal
            for (int x = 0; x <= 8; x++)
                for (int y = 1; y <= 6; y++)
                    for (int z = 0; z <= 7; z++) {
                        BlockPos p = new BlockPos(x, y, z);
                        BlockState s = level.getBlockState(helper.absolutePos(p));
                        if (s.getBlock() instanceof ChuteBlock && s.getValue(ChuteBlock.FACING) != Direction.DOWN
                            && !p.equals(oldStart))
                            problems.add("diagonal created at " + p + ": " + s);
                    }
            // existing diagonals are kept as they are
            BlockState old = level.getBlockState(helper.absolutePos(oldStart));
            // The old diagonal must still be a chute and must still face SOUTH.
            if (!(old.getBlock() instanceof ChuteBlock)
                || old.getValue(ChuteBlock.FACING) != Direction.SOUTH)
                problems.add("existing diagonal not kept: " + old);
            finish(helper, problems);
        });
    }
}
