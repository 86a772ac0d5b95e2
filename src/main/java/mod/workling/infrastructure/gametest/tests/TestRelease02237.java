/*
 * Two regression game tests cover encasing and chain conveyor geometry. The first applies each of
 * five casing materials to a shaft, a cogwheel and a large cogwheel through the use helper and
 * expects the matching encased block. It then checks that the casing maps to its belt casing type
 * and back, and that the andesite and brass mappings stay as before. The second links two chain
 * conveyors and checks where the chain leaves the pulley, its height and its direction.
 */
package mod.workling.infrastructure.gametest.tests;

import com.tterrag.registrate.util.entry.BlockEntry;

import java.util.ArrayList;
import java.util.List;

import mod.workling.AllBlocks;
import mod.workling.content.decoration.encasing.CasingBlock;
import mod.workling.content.kinetics.belt.BeltBlockEntity;
import mod.workling.content.kinetics.chainConveyor.ChainConveyorBlockEntity;
import mod.workling.content.kinetics.simpleRelays.ShaftBlock;
import mod.workling.content.kinetics.simpleRelays.encased.EncasedCogwheelBlock;
import mod.workling.content.kinetics.simpleRelays.encased.EncasedShaftBlock;
import mod.workling.infrastructure.gametest.GameTest;
import mod.workling.infrastructure.gametest.GameTestGroup;
import mod.workling.infrastructure.gametest.WorklingGameTestHelper;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

@GameTestGroup(path = "regressions")
public class TestRelease02237 {

    private static void finish(WorklingGameTestHelper helper, List<String> problems) {
        if (!problems.isEmpty())
            helper.fail(String.join("; ", problems));
        else
            helper.succeed();
    }

    /**
     * The stack is put in the main hand and then offered to the block state's useItemOn with a
     * centre hit on the UP face; the return value is ignored and the block is re-read, because
     * encasing shows up as a different block at the same position.
     */
    private static BlockState use(WorklingGameTestHelper helper, Player player, BlockPos local,
        ItemStack stack) {
        ServerLevel level = helper.getLevel();
        BlockPos at = helper.absolutePos(local);
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        level.getBlockState(at)
            .useItemOn(stack, level, player, InteractionHand.MAIN_HAND, new BlockHitResult(
                Vec3.atCenterOf(at), Direction.UP, at, false));
        return level.getBlockState(at);
    }

    @GameTest(template = "empty_platform", timeoutTicks = 40)
    public static void everyCasingEncasesAndGoesOnBelts(WorklingGameTestHelper helper) {
        List<String> problems = new ArrayList<>();
        // These five lists are parallel: index i ties a casing to its expected shaft, cogwheel,
        // large cogwheel and belt type, so a new casing needs an entry at the same index in each.
        List<BlockEntry<CasingBlock>> casings = List.of(AllBlocks.COPPER_CASING,
            AllBlocks.ANDESIUM_CASING, AllBlocks.COPPER_WIRE_CASING, AllBlocks.SHADOW_STEEL_CASING,
            AllBlocks.REFINED_RADIANCE_CASING);
        List<BlockEntry<EncasedShaftBlock>> shafts = List.of(AllBlocks.COPPER_ENCASED_SHAFT,
            AllBlocks.ANDESIUM_ENCASED_SHAFT, AllBlocks.COPPER_WIRE_ENCASED_SHAFT,
            AllBlocks.SHADOW_STEEL_ENCASED_SHAFT, AllBlocks.REFINED_RADIANCE_ENCASED_SHAFT);
        List<BlockEntry<EncasedCogwheelBlock>> cogs = List.of(AllBlocks.COPPER_ENCASED_COGWHEEL,
            AllBlocks.ANDESIUM_ENCASED_COGWHEEL, AllBlocks.COPPER_WIRE_ENCASED_COGWHEEL,
            AllBlocks.SHADOW_STEEL_ENCASED_COGWHEEL, AllBlocks.REFINED_RADIANCE_ENCASED_COGWHEEL);
        List<BlockEntry<EncasedCogwheelBlock>> largeCogs = List.of(
            AllBlocks.COPPER_ENCASED_LARGE_COGWHEEL, AllBlocks.ANDESIUM_ENCASED_LARGE_COGWHEEL,
            AllBlocks.COPPER_WIRE_ENCASED_LARGE_COGWHEEL,
            AllBlocks.SHADOW_STEEL_ENCASED_LARGE_COGWHEEL,
            AllBlocks.REFINED_RADIANCE_ENCASED_LARGE_COGWHEEL);
        List<BeltBlockEntity.CasingType> beltTypes = List.of(BeltBlockEntity.CasingType.COPPER,
            BeltBlockEntity.CasingType.ANDESIUM, BeltBlockEntity.CasingType.COPPER_WIRE,
            BeltBlockEntity.CasingType.SHADOW_STEEL, BeltBlockEntity.CasingType.REFINED_RADIANCE);

        var player = helper.makeMockPlayer(GameType.SURVIVAL);
        for (int i = 0; i < casings.size(); i++) {
            BlockEntry<CasingBlock> casing = casings.get(i);
            String name = casing.getId().getPath();

            // Each casing gets its own column at x = 1 + i, with the three parts at z 1, 3 and 5
            // so they never touch.
            BlockPos shaft = new BlockPos(1 + i, 2, 1);
            BlockPos cog = new BlockPos(1 + i, 2, 3);
            BlockPos large = new BlockPos(1 + i, 2, 5);
            helper.setBlock(shaft,
                AllBlocks.SPRUCE_SHAFT.getDefaultState().setValue(ShaftBlock.AXIS, Direction.Axis.Z));
            // A fresh stack of 4 is made for every use, so what one use consumes cannot affect the
            // next.
            BlockState s = use(helper, player, shaft, casing.asStack(4));
            if (!shafts.get(i).has(s))
                problems.add("shaft + " + name + " -> " + s);

            helper.setBlock(cog,
                AllBlocks.COGWHEEL.getDefaultState().setValue(ShaftBlock.AXIS, Direction.Axis.Z));
            BlockState c = use(helper, player, cog, casing.asStack(4));
            if (!cogs.get(i).has(c))
                problems.add("cogwheel + " + name + " -> " + c);

            helper.setBlock(large,
                AllBlocks.LARGE_COGWHEEL.getDefaultState().setValue(ShaftBlock.AXIS, Direction.Axis.Z));
            BlockState l = use(helper, player, large, casing.asStack(4));
            if (!largeCogs.get(i).has(l))
                problems.add("large cogwheel + " + name + " -> " + l);

            Block casingBlock = casing.get();
            // Checks both directions: the item resolves to the expected belt type, and that type
            // names this exact casing block.
            if (BeltBlockEntity.CasingType.fromItem(casing.asStack()) != beltTypes.get(i)
                || beltTypes.get(i).casingBlock() != casingBlock)
                problems.add("belt casing type of " + name + " = "
                    + BeltBlockEntity.CasingType.fromItem(casing.asStack()));
        }

        // andesite and brass belt casings are unchanged
        if (BeltBlockEntity.CasingType.fromItem(AllBlocks.ANDESITE_CASING.asStack())
            != BeltBlockEntity.CasingType.ANDESITE
            || BeltBlockEntity.CasingType.fromItem(AllBlocks.BRASS_CASING.asStack())
                != BeltBlockEntity.CasingType.BRASS)
            problems.add("andesite / brass belt casings changed");

        finish(helper, problems);
    }

    @GameTest(template = "empty_platform", timeoutTicks = 40)
    public static void chainConveyorChainSitsOnThePulley(WorklingGameTestHelper helper) {
        List<String> problems = new ArrayList<>();
        BlockPos a = new BlockPos(1, 2, 2);
        // The conveyors are 4 blocks apart along x, so the connection offset B minus A is (4, 0,
        // 0).
        BlockPos b = new BlockPos(5, 2, 2);
        helper.setBlock(a, AllBlocks.CHAIN_CONVEYOR.getDefaultState());
        helper.setBlock(b, AllBlocks.CHAIN_CONVEYOR.getDefaultState());
        BlockPos A = helper.absolutePos(a);
        BlockPos B = helper.absolutePos(b);

        if (!(helper.getLevel()
            .getBlockEntity(A) instanceof ChainConveyorBlockEntity be)) {
            // Without the block entity the test fails at once and returns, skipping finish.
            helper.fail("no chain conveyor block entity");
            return;
        }
        be.prepareStats();
        be.addConnectionTo(B);
        // Stats are prepared again after the connection is added, then looked up by the relative
        // offset rather than the absolute position.
        be.prepareStats();
        ChainConveyorBlockEntity.ConnectionStats stats =
            be.connectionStats == null ? null : be.connectionStats.get(B.subtract(A));
        if (stats == null) {
            problems.add("no connection stats");
        } else {
            // the chain leaves the pulley at radius 13/16
            Vec3 axis = Vec3.atBottomCenterOf(A);
            Vec3 start = stats.start();
            // Horizontal distance from the pulley's vertical axis at the bottom centre of A; 13/16
            // is 0.8125 blocks, checked to within 0.001.
            double r = Math.hypot(start.x - axis.x, start.z - axis.z);
            if (Math.abs(r - 13 / 16f) > 0.001)
                problems.add("chain leaves at radius " + r);
            // ...and 8/16 above the bottom of the block
            if (Math.abs(start.y - axis.y - 0.5) > 0.001)
                problems.add("chain height " + (start.y - axis.y));
            // the strand is parallel to the connection
            Vec3 dir = stats.end()
                .subtract(start)
                .normalize();
            // The connection runs only along x, so the normalised strand direction must have a z
            // part near zero.
            if (Math.abs(dir.z) > 0.001)
                problems.add("strand not parallel to the connection: " + dir);
        }

        finish(helper, problems);
    }
}
