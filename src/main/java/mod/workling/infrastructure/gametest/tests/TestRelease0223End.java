/*
 * Game tests that check the End content against a running server: Void Essence behaviour, the End
 * ores and their drops, storage and casing recipes, worldgen placement, stress values, Andesium
 * tools and creative-tab visibility. Each test collects its mismatches in a list of strings and
 * passes the list to finish, so one run reports every failure at once instead of stopping at the
 * first. Tests that watch the fluid flow run in the End. They work at far-off spots handed out by
 * endSpot through the shared END_SLOT counter, which forces the nearby chunks to load and lays an
 * end-stone floor first. Effect tests build small walled pools with stillPool on the test's own
 * platform. Timed checks are scheduled with runAfterDelay, so the fluid or mobs get ticks to act
 * before anything is read.
 */
package mod.workling.infrastructure.gametest.tests;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import mod.workling.AllBlocks;
import mod.workling.AllFluids;
import mod.workling.AllItems;
import mod.workling.Workling;
import mod.workling.infrastructure.gametest.GameTest;
import mod.workling.infrastructure.gametest.GameTestGroup;
import mod.workling.infrastructure.gametest.WorklingGameTestHelper;
import mod.workling.infrastructure.worldgen.AllConfiguredFeatures;
import mod.workling.infrastructure.worldgen.AllPlacedFeatures;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.animal.pig.Pig;
import net.minecraft.world.entity.monster.Enderman;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.ToolMaterial;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SingleRecipeInput;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeGenerationSettings;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Regression tests for the End content: Void Essence (placing, spread, fall,
 * water/lava interaction, player and Enderman effects, the nozzle), the
 * Radiant and Shadow End ores, the raw resources and storage blocks, the
 * reinforced casings (replacing the Chromatic Compound), Andesium gear, the
 * crushing-wheel stress values and the creative tab.
 *
 * Checks read real state only: fluid areas after scheduled ticks, the ore
 * drops of the loot tables, the recipes shaped in a crafting grid and the
 * damage dealt by the effect itself.
 */
@GameTestGroup(path = "regressions")
public class TestRelease0223End {

    /**
     * Shared slot counter for endSpot, so every call gets its own End location. getAndIncrement
     * hands out distinct numbers even if called from more than one thread.
     */
    private static final AtomicInteger END_SLOT = new AtomicInteger();

    /**
     * Fails with every problem joined by "; " so the message lists them all; an empty list means
     * the test passes.
     */
    private static void finish(WorklingGameTestHelper helper, List<String> problems) {
        if (!problems.isEmpty()) {
            helper.fail(String.join("; ", problems));
        } else {
            helper.succeed();
        }
    }

    /**
     * Turns the default state of the source fluid into its block state, which gives a full source
     * block ready for setBlock.
     */
    private static BlockState voidSource() {
        return AllFluids.VOID_ESSENCE.get().getSource().defaultFluidState().createLegacyBlock();
    }

    /**
     * Checks emptiness before the type. isSame matches both the source and the flowing form, so
     * spread and falling blocks count as Void Essence too.
     */
    private static boolean isVoidEssence(FluidState fluid) {
        return !fluid.isEmpty() && fluid.getType().isSame(AllFluids.VOID_ESSENCE.get());
    }

    /**
     * Slot n sits at x = 40000 + 96n, y 4, z 40000. For example, slots 0 and 1 give x 40000 and
     * 40096, six chunks apart. The caller gets a position whose chunks are forced and whose floor
     * is already laid.
     */
    private static BlockPos endSpot(ServerLevel end) {
        int slot = END_SLOT.getAndIncrement();
        BlockPos origin = new BlockPos(40000 + slot * 96, 4, 40000);
        // Chunks are forced before the floor is written so the chunks holding the floor, and the
        // fluid placed later, stay loaded through the ticks the tests wait.
        keepLoaded(end, origin);
        floor(end, origin);
        return origin;
    }

    /**
     * Height 4 lies below the End's floating islands, so nothing is there to stand or flow on. A
     * 15×15 layer of end stone one below the position gives the spot its floor.
     */
    private static void floor(ServerLevel end, BlockPos around) {
        // Places the blocks with UPDATE_CLIENTS alone, so laying the floor sends no neighbour
        // updates. The floor reaches 7 blocks out, which keeps a flow of 6 blocks over solid
        // ground.
        for (BlockPos pos : BlockPos.betweenClosed(
            around.offset(-7, -1, -7), around.offset(7, -1, 7))) {
            end.setBlock(pos, Blocks.END_STONE.defaultBlockState(), Block.UPDATE_CLIENTS);
        }
    }

    /**
     * Forces the 3×3 chunks centred on the position's chunk. At x 40000 that is chunk 2500, so
     * chunks 2499 to 2501 on that axis. Nothing here unforces them. Slots 96 blocks apart keep
     * neighbouring spots' forced x ranges from overlapping (2499–2501 versus 2505–2507).
     */
    private static void keepLoaded(ServerLevel end, BlockPos around) {
        ChunkPos chunk =
            ChunkPos.containing(around);
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                end.setChunkForced(chunk.x() + dx, chunk.z() + dz, true);
            }
        }
    }

    /**
     * Fetches the End from the server rather than using the test's own level, which the first test
     * treats as outside the End. A server without that dimension makes each End test fail at once
     * through the exception.
     */
    private static ServerLevel end(WorklingGameTestHelper helper) {
        ServerLevel end = helper.getLevel().getServer().getLevel(Level.END);
        if (end == null) {
            throw new IllegalStateException("the test server has no End");
        }
        return end;
    }

    /** A ring of the given wall with a source in the middle. */
    private static void stillPool(WorklingGameTestHelper helper, BlockPos pool,
                                  Block wall, int wallHeight) {
        // For each of the four horizontal directions, sets the side block and the diagonal block
        // (that direction, then clockwise). That gives four sides plus four corners, 8 blocks a
        // layer, stacked wallHeight layers from the pool's own height upward.
        for (int y = 0; y < wallHeight; y++) {
            for (Direction d : Direction.Plane.HORIZONTAL) {
                helper.setBlock(pool.relative(d).above(y), wall.defaultBlockState());
                helper.setBlock(pool.relative(d).relative(d.getClockWise()).above(y), wall.defaultBlockState());
            }
        }
        // The source goes through the level with UPDATE_SKIP_ON_PLACE instead of through
        // setBlockAndUpdate, so the block's placement reaction does not run. The tests that use
        // these pools expect to find Void Essence still there, outside the End.
        helper.getLevel().setBlock(helper.absolutePos(pool), voidSource(), Block.UPDATE_CLIENTS | Block.UPDATE_SKIP_ON_PLACE);
    }

    /**
     * Outside the End, Void Essence must not survive. Both a direct placement and a bucket pour
     * must leave end stone at once, since the checks run with no ticks waited.
     */
    @GameTest(template = "empty_platform", timeoutTicks = 20)
    public static void voidEssenceOutsideTheEndTurnsToEndStone(WorklingGameTestHelper helper) {
        List<String> problems = new ArrayList<>();
        ServerLevel level = helper.getLevel();

        // Placed directly…
        BlockPos placed = helper.absolutePos(new BlockPos(1, 1, 1));
        level.setBlockAndUpdate(placed, voidSource());
        if (!level.getBlockState(placed).is(Blocks.END_STONE)) {
            problems.add("placed -> " + level.getBlockState(placed));
        }

        // …or through a bucket.
        BlockPos poured = helper.absolutePos(new BlockPos(4, 1, 4));
        ItemStack bucket = new ItemStack(AllFluids.VOID_ESSENCE.getBucket().orElseThrow());
        // The bucket is emptied with no player and no hit result. The returned flag only says
        // whether it poured, so the block is then read separately to see what the pour left.
        if (!((BucketItem) bucket.getItem())
            .emptyContents(null, level, poured, null, bucket)) {
            problems.add("the bucket did not pour");
        }
        if (!level.getBlockState(poured).is(Blocks.END_STONE)) {
            problems.add("poured -> " + level.getBlockState(poured));
        }
        finish(helper, problems);
    }

    /**
     * Places one source in the End and reads the area once, after 220 ticks: the source must still
     * be a source, Void Essence must lie at distances 1 to 5 in each horizontal direction, and
     * distance 6 must be air.
     */
    @GameTest(template = "empty_platform", timeoutTicks = 300)
    public static void voidEssenceSpreadsFiveBlocks(WorklingGameTestHelper helper) {
        ServerLevel end = end(helper);
        BlockPos origin = endSpot(end);
        // Spread is measured only on end stone in the End, since outside it the fluid turns to end
        // stone at once. endSpot lays that floor; if it is anything else, the test fails instead of
        // measuring.
        if (!end.getBlockState(origin.below()).is(Blocks.END_STONE)) {
            // A floor that is not end stone means the setup went wrong, so the test stops here
            // instead of reading a flow that had nothing to spread on.
            helper.fail("the End floor is " + end.getBlockState(origin.below()));
            return;
        }
        end.setBlockAndUpdate(origin, voidSource());
        // The read happens once, so a slower spread shows up as named missing positions in the
        // message rather than as a timeout.
        helper.runAfterDelay(220, () -> {
            List<String> problems = new ArrayList<>();
            if (!end.getFluidState(origin).isSource()
                || !isVoidEssence(end.getFluidState(origin))) {
                problems.add("the source is gone: " + end.getBlockState(origin));
            }
            for (Direction d : Direction.Plane.HORIZONTAL) {
                for (int i = 1; i <= 5; i++) {
                    if (!isVoidEssence(end.getFluidState(origin.relative(d, i)))) {
                        problems.add(d + " " + i + " is " + end.getBlockState(origin.relative(d, i)));
                    }
                }
                // Five flowing blocks and a falloff: nothing at six.
                BlockPos past = origin.relative(d, 6);
                // The floor still lies under distance 6, so air there means the flow stopped by
                // itself, not that it ran off the edge.
                if (!end.getBlockState(past).isAir()) {
                    problems.add(d + " 6 is " + end.getBlockState(past));
                }
            }
            finish(helper, problems);
        });
    }

    /**
     * Places the source 30 above the spot: with origin y 4 it sits at y 34, over a floor at y 3.
     * After 300 ticks the ten blocks below it must all be Void Essence with FALLING set, and the
     * space further down must hold none.
     */
    @GameTest(template = "empty_platform", timeoutTicks = 360)
    public static void voidEssenceFallsAtMostTenBlocks(WorklingGameTestHelper helper) {
        ServerLevel end = end(helper);
        BlockPos source = endSpot(end).above(30);
        end.setBlockAndUpdate(source, voidSource());
        helper.runAfterDelay(300, () -> {
            List<String> problems = new ArrayList<>();
            // Ten falling blocks are there…
            for (int i = 1; i <= 10; i++) {
                FluidState fluid = end.getFluidState(source.below(i));
                if (!isVoidEssence(fluid)
                    || !fluid.getValue(BlockStateProperties.FALLING)) {
                    problems.add(i + " below is " + end.getBlockState(source.below(i)));
                }
            }
            // …and nothing further down.
            int below = 0;
            // The box runs 11 to 25 below the source (y 23 down to 9) and 3 blocks out each way,
            // 7×15×7 positions. It stops above the floor, so it measures the fall limit rather
            // than fluid pooling on the ground.
            for (BlockPos pos : BlockPos.betweenClosed(
                source.offset(-3, -11, -3), source.offset(3, -25, 3))) {
                below += isVoidEssence(end.getFluidState(pos)) ? 1 : 0;
            }
            // Every hit is counted instead of stopping at the first, so the message says how much
            // essence got through.
            if (below > 0) {
                problems.add(below + " blocks of it further than 10 down");
            }
            finish(helper, problems);
        });
    }

    /**
     * Stages two meetings: a source with water 4 blocks east of it at the spot, and a source with
     * lava 4 blocks east of it 32 blocks south. Each row passes if any end stone appears where
     * they meet after 200 ticks. Which block turned, and how many, is not checked.
     */
    @GameTest(template = "empty_platform", timeoutTicks = 300)
    public static void voidEssenceMeetingWaterOrLavaMakesEndStone(WorklingGameTestHelper helper) {
        ServerLevel end = end(helper);
        BlockPos waterRow = endSpot(end);
        BlockPos lavaRow = waterRow.south(32);
        // The lava row lies outside the loaded spot, so load its chunks and lay its floor too.
        keepLoaded(end, lavaRow);
        floor(end, lavaRow);
        end.setBlockAndUpdate(waterRow, voidSource());
        end.setBlockAndUpdate(waterRow.east(4), Blocks.WATER.defaultBlockState());
        end.setBlockAndUpdate(lavaRow, voidSource());
        end.setBlockAndUpdate(lavaRow.east(4), Blocks.LAVA.defaultBlockState());
        helper.runAfterDelay(200, () -> {
            List<String> problems = new ArrayList<>();
            for (BlockPos row : List.of(waterRow, lavaRow)) {
                boolean endStone = false;
                // The area spans x −1 to +5 and z −3 to +3 at the fluids' own height, one above
                // the end-stone floor. The floor therefore never counts; only end stone formed by
                // the meeting does.
                for (BlockPos pos : BlockPos.betweenClosed(
                    row.offset(-1, 0, -3), row.offset(5, 0, 3))) {
                    endStone |= end.getBlockState(pos).is(Blocks.END_STONE);
                }
                if (!endStone) {
                    // row == waterRow compares identity. That works because the loop walks the
                    // same two objects placed in the list.
                    problems.add((row == waterRow ? "water" : "lava") + ": no end stone where they met");
                }
            }
            finish(helper, problems);
        });
    }

    /**
     * Puts a mock survival player in a pool and ticks the Void Essence effects once. It then
     * compares the health lost with what one lavaHurt call takes from a fresh player. Void Essence
     * must take half, within 0.001, and more than zero, so both dealing nothing does not pass. For
     * example, if lava takes 4, Void Essence must take 2.
     */
    @GameTest(template = "empty_platform", timeoutTicks = 20)
    public static void voidEssenceHurtsPlayersWithoutFire(WorklingGameTestHelper helper) {
        List<String> problems = new ArrayList<>();
        BlockPos pool = new BlockPos(3, 1, 3);
        stillPool(helper, pool, Blocks.GLASS, 1); // open on top, standing height
        Vec3 inside = Vec3.atBottomCenterOf(
            helper.absolutePos(pool));

        Player inEssence = helper.makeMockPlayer(GameType.SURVIVAL);
        inEssence.setPos(inside);
        // Refresh the fluid sensing by hand so the player sees the pool.
        inEssence.getFluidInteraction().update(inEssence, false);
        // isInside is checked first, so a wrong damage value below can be told apart from the
        // player not being counted as inside at all.
        if (!mod.workling.content.fluids.voidEssence.VoidEssenceEffects.isInside(inEssence)) {
            problems.add("the player is not in the Void Essence");
        }
        mod.workling.content.fluids.voidEssence.VoidEssenceEffects.tick(inEssence);
        // Damage is read as the drop from full health, so the one tick call must be the only harm
        // this player takes.
        float essenceDamage = inEssence.getMaxHealth() - inEssence.getHealth();

        // The comparison: Void Essence deals half of lava's damage, without the fire.
        Player inLava = helper.makeMockPlayer(GameType.SURVIVAL);
        inLava.lavaHurt();
        float lavaDamage = inLava.getMaxHealth() - inLava.getHealth();
        if (essenceDamage <= 0 || Math.abs(essenceDamage * 2 - lavaDamage) > 0.001f) {
            problems.add("Void Essence did " + essenceDamage + ", lava " + lavaDamage);
        }
        // Either sign of fire fails: the burning flag or any fire ticks left on the player.
        if (inEssence.isOnFire() || inEssence.getRemainingFireTicks() > 0) {
            problems.add("the player was set on fire");
        }

        // Outside it: untouched.
        Player outside = helper.makeMockPlayer(GameType.SURVIVAL);
        // (0,1,0) lies outside the ring, whose walls span 2 to 4 around the pool at (3,1,3), so
        // the same tick call must leave this player at full health.
        outside.setPos(Vec3.atBottomCenterOf(helper.absolutePos(
            new BlockPos(0, 1, 0))));
        outside.getFluidInteraction().update(outside, false);
        mod.workling.content.fluids.voidEssence.VoidEssenceEffects.tick(outside);
        if (outside.getHealth() < outside.getMaxHealth()) {
            problems.add("a player outside was hurt");
        }
        finish(helper, problems);
    }

    /**
     * Two pools with rings at 1–3 and 4–6 on both axes, so they share no wall. The enderman starts
     * at 20 and the pig at 5, both below their maximum so healing would show. After 130 ticks the
     * enderman must have gained 2 to 3 health and the pig exactly none.
     */
    @GameTest(template = "empty_platform", timeoutTicks = 160)
    public static void endermenHealInVoidEssence(WorklingGameTestHelper helper) {
        BlockPos endermanPool = new BlockPos(2, 1, 2);
        BlockPos pigPool = new BlockPos(5, 1, 5);
        // The taller enderman gets the taller walls.
        stillPool(helper, endermanPool, Blocks.GLASS, 3);
        stillPool(helper, pigPool, Blocks.GLASS, 2);
        Enderman enderman = helper.spawn(
            EntityTypes.ENDERMAN, endermanPool);
        enderman.setHealth(20.0f);
        Pig pig = helper.spawn(
            EntityTypes.PIG, pigPool);
        pig.setHealth(5.0f);

        // A change to the healing amount or its interval moves the enderman out of the 22 to 23
        // window, so this check pins the rate, not just the sign.
        helper.runAfterDelay(130, () -> {
            List<String> problems = new ArrayList<>();
            if (!mod.workling.content.fluids.voidEssence.VoidEssenceEffects.isInside(enderman)) {
                problems.add("the enderman is not in the Void Essence");
            }
            // The enderman heals, the pig does not.
            if (enderman.getHealth() < 22.0f || enderman.getHealth() > 23.0f) {
                problems.add("enderman health " + enderman.getHealth());
            }
            if (!mod.workling.content.fluids.voidEssence.VoidEssenceEffects.isInside(pig)) {
                problems.add("the pig is not in the Void Essence");
            }
            if (pig.getHealth() != 5.0f) {
                problems.add("pig health " + pig.getHealth());
            }
            finish(helper, problems);
        });
    }

    /**
     * Spawns an enderman at (1,1,1), away from the pool at (5,1,5), at a quarter of its maximum
     * health. Within the time limit it must have stood inside the pool's block at least once and
     * have more health than it started with.
     */
    @GameTest(template = "empty_platform", timeoutTicks = 140)
    public static void hurtEndermanTeleportsIntoAPool(WorklingGameTestHelper helper) {
        BlockPos pool = new BlockPos(5, 1, 5);
        stillPool(helper, pool, Blocks.END_STONE, 1);
        Enderman enderman = helper.spawn(
            EntityTypes.ENDERMAN, new BlockPos(1, 1, 1));
        float low = enderman.getMaxHealth() * 0.25f;
        enderman.setHealth(low);
        AABB poolBox = new AABB(
            helper.absolutePos(pool));
        // A one-element array lets the tick lambda set a flag that the later check reads. The flag
        // is never reset, so one visit to the pool counts even if the enderman leaves again.
        boolean[] reached = { false };
        helper.onEachTick(() -> reached[0] |= poolBox.contains(enderman.position()));
        // The check is run again until it completes without failing, so each fail here means "not
        // yet" until the 140-tick timeout ends the test.
        helper.succeedWhen(() -> {
            if (!reached[0]) {
                helper.fail("the enderman is at " + enderman.position());
            }
            if (enderman.getHealth() <= low) {
                helper.fail("the enderman did not heal: " + enderman.getHealth());
            }
        });
    }

    /**
     * Builds two adjacent pools, rings at x 0–2 and 3–5, both at z 4–6, with an enderman without
     * AI resting in the first. A hurt enderman, also without AI, is watched every tick. The test
     * fails if it ever stands in either pool's block, or if after 80 ticks it is inside Void
     * Essence at all. These two pools are the only Void Essence built.
     */
    @GameTest(template = "empty_platform", timeoutTicks = 100)
    public static void hurtEndermanSkipsTakenPools(WorklingGameTestHelper helper) {
        // One pool holds a resting Enderman; the hurt one must go neither into
        // it nor into the pool next to it.
        BlockPos taken = new BlockPos(1, 1, 5);
        BlockPos nextToTaken = new BlockPos(4, 1, 5);
        stillPool(helper, taken, Blocks.END_STONE, 1);
        stillPool(helper, nextToTaken, Blocks.END_STONE, 1);
        Enderman resting = helper.spawn(
            EntityTypes.ENDERMAN, taken);
        resting.setNoAi(true); // keeps it in its pool
        Enderman enderman = helper.spawn(
            EntityTypes.ENDERMAN, new BlockPos(4, 1, 1));
        enderman.setNoAi(true); // it must stay where it went
        enderman.setHealth(enderman.getMaxHealth() * 0.25f);
        AABB takenBox = new AABB(
            helper.absolutePos(taken));
        AABB nearBox = new AABB(
            helper.absolutePos(nextToTaken));
        // Like the flag in the previous test, this one only ever turns true, so one tick in a
        // forbidden pool is enough to fail.
        boolean[] wrong = { false };
        helper.onEachTick(() -> wrong[0] |= takenBox.contains(enderman.position())
            || nearBox.contains(enderman.position()));
        helper.runAfterDelay(80, () -> {
            List<String> problems = new ArrayList<>();
            // If the resting enderman had left, its pool would no longer be taken and the rest of
            // the check would prove nothing.
            if (!mod.workling.content.fluids.voidEssence.VoidEssenceEffects.isInside(resting)) {
                problems.add("the resting enderman is not in its pool");
            }
            if (wrong[0] || mod.workling.content.fluids.voidEssence.VoidEssenceEffects.isInside(enderman)) {
                problems.add("the hurt enderman went into a taken pool");
            }
            finish(helper, problems);
        });
    }

    /**
     * Puts the stack in the main hand and uses it on the top face of the block, at its centre. The
     * InteractionResult is ignored. Reading the hand afterwards returns whatever the block left
     * there, such as the empty bucket after a fill.
     */
    private static ItemStack use(WorklingGameTestHelper helper, Player player,
                                 BlockPos rel, ItemStack stack) {
        ServerLevel level = helper.getLevel();
        BlockPos abs = helper.absolutePos(rel);
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        level.getBlockState(abs).useItemOn(stack, level, player, InteractionHand.MAIN_HAND,
            new BlockHitResult(Vec3.atCenterOf(abs),
                Direction.UP, abs, false));
        return player.getItemInHand(InteractionHand.MAIN_HAND);
    }

    /**
     * Sets up a motor, fan and nozzle in a row facing east. A Void Essence bucket must fill the
     * nozzle and leave an empty bucket; an empty bucket must take the essence back. After
     * refilling, the fan is turned to blow east, and the current and nozzle are read at tick 50.
     * Breaking the filled nozzle must leave end stone.
     */
    @GameTest(template = "empty_platform", timeoutTicks = 100)
    public static void nozzleTakesVoidEssence(WorklingGameTestHelper helper) {
        ServerLevel level = helper.getLevel();
        BlockPos motor = new BlockPos(0, 1, 2);
        BlockPos fan = new BlockPos(1, 1, 2);
        BlockPos nozzle = new BlockPos(2, 1, 2);
        helper.setBlock(motor, AllBlocks.CREATIVE_MOTOR.getDefaultState()
            .setValue(BlockStateProperties.FACING,
                Direction.EAST));
        helper.setBlock(fan, AllBlocks.ENCASED_FAN.getDefaultState()
            .setValue(mod.workling.content.kinetics.fan.EncasedFanBlock.FACING,
                Direction.EAST));
        helper.setBlock(nozzle, AllBlocks.NOZZLE.getDefaultState()
            .setValue(mod.workling.content.kinetics.fan.NozzleBlock.FACING,
                Direction.EAST));
        BlockPos F = helper.absolutePos(fan);
        BlockPos M = helper.absolutePos(motor);
        BlockPos N = helper.absolutePos(nozzle);
        Player player = helper.makeMockPlayer(GameType.SURVIVAL);
        ItemStack voidBucket = new ItemStack(AllFluids.VOID_ESSENCE.getBucket().orElseThrow());

        List<String> problems = new ArrayList<>();
        // voidBucket stays untouched and each use gets a copy. Its item also identifies the filled
        // bucket that comes back when the nozzle is emptied.
        ItemStack hand = use(helper, player, nozzle, voidBucket.copy());
        if (level.getBlockState(N).getValue(mod.workling.content.kinetics.fan.NozzleBlock.FILL)
                != mod.workling.content.kinetics.fan.NozzleBlock.Fill.VOID_ESSENCE
            || !hand.is(Items.BUCKET)) {
            problems.add("void essence bucket -> " + level.getBlockState(N) + ", hand " + hand);
        }
        // A filled nozzle must report no processing type, so Void Essence gives the fan no
        // processing effect.
        if (mod.workling.content.kinetics.fan.NozzleBlock.processingType(level.getBlockState(N)) != null) {
            problems.add("void essence nozzle processes with "
                + mod.workling.content.kinetics.fan.NozzleBlock.processingType(level.getBlockState(N)));
        }
        // Scooping with an empty bucket must set FILL back to NONE and put a Void Essence bucket
        // in the hand.
        hand = use(helper, player, nozzle, new ItemStack(Items.BUCKET));
        if (level.getBlockState(N).getValue(mod.workling.content.kinetics.fan.NozzleBlock.FILL)
                != mod.workling.content.kinetics.fan.NozzleBlock.Fill.NONE
            || !hand.is(voidBucket.getItem())) {
            problems.add("empty bucket -> " + level.getBlockState(N) + ", hand " + hand);
        }
        // And filled again — the check below needs it.
        use(helper, player, nozzle, voidBucket.copy());
        // Problems found so far end the test here, before the timed steps, which assume a filled
        // nozzle.
        if (!problems.isEmpty()) {
            finish(helper, problems);
            return;
        }
        // Make the fan blow towards the nozzle.
        helper.runAfterDelay(10, () -> {
            if (level.getBlockEntity(F)
                instanceof mod.workling.content.kinetics.fan.EncasedFanBlockEntity be
                && be.getAirFlowDirection() != Direction.EAST) {
                // Negating the motor's generated speed reverses its rotation. This runs once, at
                // tick 10, and only when the airflow is not already east, so a motor that started
                // the right way is left alone.
                if (level.getBlockEntity(M) instanceof mod.workling.content.kinetics.motor.CreativeMotorBlockEntity m) {
                    m.generatedSpeed.setValue(-m.generatedSpeed.getValue());
                }
            }
        });
        // By tick 50 the current must exist, reach at least 3 blocks and carry no processing type
        // at 2.5 blocks out. The filled nozzle's range must be 0.
        helper.runAfterDelay(50, () -> {
            List<String> late = new ArrayList<>();
            if (!(level.getBlockEntity(F)
                instanceof mod.workling.content.kinetics.fan.EncasedFanBlockEntity be)
                || be.airCurrent == null) {
                late.add("no fan current");
            } else if (be.airCurrent.maxDistance < 3 || be.airCurrent.getTypeAt(2.5f) != null) {
                late.add("current " + be.airCurrent.maxDistance + " " + be.airCurrent.getTypeAt(2.5f));
            }
            if (level.getBlockEntity(N)
                instanceof mod.workling.content.kinetics.fan.NozzleBlockEntity nbe
                && nbe.getRange() != 0) {
                late.add("the filled nozzle still blows all around: " + nbe.getRange());
            }
            // A broken filled nozzle leaves end stone behind.
            level.destroyBlock(N, false);
            // destroyBlock with false drops no items, so only the block left in place is read.
            if (!level.getBlockState(N).is(Blocks.END_STONE)) {
                late.add("broken nozzle left " + level.getBlockState(N));
            }
            finish(helper, late);
        });
    }

    /**
     * Builds a diamond pickaxe with one enchantment at the given level, resolved through the
     * level's registries. A key missing from the registry throws here rather than giving an
     * unenchanted tool.
     */
    private static ItemStack enchanted(WorklingGameTestHelper helper,
                                       ResourceKey<Enchantment> enchantment,
                                       int level) {
        ItemStack pickaxe = new ItemStack(Items.DIAMOND_PICKAXE);
        pickaxe.enchant(helper.getLevel().registryAccess()
            .lookupOrThrow(Registries.ENCHANTMENT)
            .getOrThrow(enchantment), level);
        return pickaxe;
    }

    /**
     * For each End ore: tags and pickaxe tier, then drops from a plain, a silk touch and a fortune
     * III diamond pickaxe. A plain pickaxe must drop exactly one of the raw item, silk touch the
     * ore itself, and fortune must raise the raw total over 100 rolls.
     */
    @GameTest(template = "empty_platform", timeoutTicks = 20)
    public static void endOresMineLikeIronOre(WorklingGameTestHelper helper) {
        List<String> problems = new ArrayList<>();
        ServerLevel level = helper.getLevel();
        BlockPos at = helper.absolutePos(
            new BlockPos(1, 1, 1));
        ItemStack plain = new ItemStack(Items.DIAMOND_PICKAXE);
        ItemStack fortune = enchanted(helper,
            Enchantments.FORTUNE, 3);
        ItemStack silk = enchanted(helper,
            Enchantments.SILK_TOUCH, 1);

        for (List<? extends ItemLike> pair : List.of(
            List.of(AllBlocks.RADIANT_END_ORE.get(), AllItems.RAW_RADIANCE.get()),
            List.of(AllBlocks.SHADOW_END_ORE.get(), AllItems.RAW_SHADOW.get()))) {
            // The pair list is typed only as ItemLike, so the first entry is cast to Block and the
            // second to Item. The order within each pair is fixed.
            Block ore = (Block) pair.get(0);
            Item raw = (Item) pair.get(1);
            BlockState state = ore.defaultBlockState();
            // A block tag: the diamond pickaxe mines it, the iron one not.
            if (!state.is(BlockTags.MINEABLE_WITH_PICKAXE)
                || !state.is(BlockTags.NEEDS_DIAMOND_TOOL)
                || state.is(BlockTags.NEEDS_IRON_TOOL)
                || !state.requiresCorrectToolForDrops()) {
                problems.add(ore + " is not a diamond-tier pickaxe block");
            }
            // An iron pickaxe must fail while diamond and netherite succeed, which pins the tier
            // at exactly diamond.
            if (new ItemStack(Items.IRON_PICKAXE).isCorrectToolForDrops(state)
                || !plain.isCorrectToolForDrops(state)
                || !new ItemStack(Items.NETHERITE_PICKAXE).isCorrectToolForDrops(state)) {
                problems.add(ore + ": wrong pickaxe tier");
            }
            // No entity and no block entity are given; the tool alone decides the drops.
            List<ItemStack> drops =
                Block.getDrops(state, level, at, null, null, plain);
            if (drops.size() != 1 || !drops.get(0).is(raw) || drops.get(0).getCount() != 1) {
                problems.add(ore + " drops " + drops);
            }
            // Silk touch drops the ore itself, fortune multiplies the raw.
            List<ItemStack> silkDrops =
                Block.getDrops(state, level, at, null, null, silk);
            if (silkDrops.size() != 1 || !silkDrops.get(0).is(ore.asItem())) {
                problems.add(ore + " with silk touch drops " + silkDrops);
            }
            // Fortune rolls are random, so 100 tries are summed.
            int fortuned = 0;
            for (int i = 0; i < 100; i++) {
                for (ItemStack drop : Block.getDrops(
                    state, level, at, null, null, fortune)) {
                    fortuned += drop.is(raw) ? drop.getCount() : 0;
                }
            }
            // A plain pickaxe gives exactly 100 over 100 rolls, so at least 150 demands a clear
            // fortune boost without fixing an exact rate.
            if (fortuned < 150) {
                problems.add(ore + " with fortune III dropped " + fortuned + " in 100");
            }
        }
        finish(helper, problems);
    }

    /** Shapes a 3×3 grid and reads the result of the matching crafting recipe. */
    private static ItemStack craft(WorklingGameTestHelper helper,
                                                            List<ItemStack> grid) {
        // The list must hold nine entries read row by row, with ItemStack.EMPTY for blank cells.
        // When no recipe matches, the result is ItemStack.EMPTY, which makes the callers' is()
        // checks fail instead of throwing.
        ServerLevel level = helper.getLevel();
        CraftingInput input =
            CraftingInput.of(3, 3, grid);
        return level.recipeAccess()
            .getRecipeFor(RecipeType.CRAFTING, input, level)
            .map(h -> h.value().assemble(input))
            .orElse(ItemStack.EMPTY);
    }

    @GameTest(template = "empty_platform", timeoutTicks = 20)
    public static void endMaterialsStorageBlocksAndNoSmelting(WorklingGameTestHelper helper) {
        List<String> problems = new ArrayList<>();
        ServerLevel level = helper.getLevel();

        for (List<? extends ItemLike> pair : List.of(
            List.of(AllItems.RAW_RADIANCE.get(), AllBlocks.RAW_RADIANCE_BLOCK.get()),
            List.of(AllItems.RAW_SHADOW.get(), AllBlocks.RAW_SHADOW_BLOCK.get()),
            List.of(AllItems.REFINED_RADIANCE.get(), AllBlocks.REFINED_RADIANCE_BLOCK.get()),
            List.of(AllItems.SHADOW_STEEL.get(), AllBlocks.SHADOW_STEEL_BLOCK.get()))) {
            // Each pair is (item, storage block): nine items must craft one block, and one block
            // must craft nine items.
            ItemStack item = new ItemStack(pair.get(0));
            ItemStack block = new ItemStack(pair.get(1));
            // Nine items to a block…
            List<ItemStack> nine = new ArrayList<>();
            for (int i = 0; i < 9; i++) {
                nine.add(item.copy());
            }
            ItemStack packed = craft(helper, nine);
            if (!packed.is(block.getItem()) || packed.getCount() != 1) {
                problems.add("9 " + item + " -> " + packed);
            }
            // …and a block back to nine.
            List<ItemStack> one = new ArrayList<>();
            // The block takes the top-left cell, followed by eight empty cells to make up the 3×3
            // grid.
            one.add(block.copy());
            for (int i = 0; i < 8; i++) {
                one.add(ItemStack.EMPTY);
            }
            ItemStack unpacked = craft(helper, one);
            if (!unpacked.is(item.getItem()) || unpacked.getCount() != 9) {
                problems.add(block + " -> " + unpacked);
            }
        }

        // The raw resources and the End ores have no smelting or blasting recipe.
        for (ItemLike raw : List.of(
            AllItems.RAW_RADIANCE.get(), AllItems.RAW_SHADOW.get(),
            AllBlocks.RADIANT_END_ORE.get(), AllBlocks.SHADOW_END_ORE.get())) {
            // Each raw item and each ore block is offered alone to both the smelting and the
            // blasting lookup. A match in either fails.
            SingleRecipeInput input =
                new SingleRecipeInput(
                    new ItemStack(raw));
            if (level.recipeAccess().getRecipeFor(
                RecipeType.SMELTING, input, level).isPresent()
                || level.recipeAccess().getRecipeFor(
                    RecipeType.BLASTING, input, level).isPresent()) {
                problems.add(raw + " smelts");
            }
        }
        finish(helper, problems);
    }

    /**
     * Checks, through the biome registry, that each Void Essence and ore placed feature sits in
     * its generation step in all five End biomes and in neither plains nor nether wastes. It then
     * places each ore's configured feature into end stone in the End and counts the result.
     */
    @GameTest(template = "empty_platform", timeoutTicks = 20)
    public static void endWorldgenInTheEndOnly(WorklingGameTestHelper helper) {
        List<String> problems = new ArrayList<>();
        RegistryAccess registries = helper.getLevel().registryAccess();
        Registry<PlacedFeature> placed = registries.lookupOrThrow(Registries.PLACED_FEATURE);
        Registry<Biome> biomes =
            registries.lookupOrThrow(Registries.BIOME);

        List<List<Comparable<?>>> expected = List.of(
            List.of(AllPlacedFeatures.VOID_ESSENCE_LAKE, GenerationStep.Decoration.LAKES),
            List.of(AllPlacedFeatures.VOID_ESSENCE_SPRING, GenerationStep.Decoration.FLUID_SPRINGS),
            List.of(AllPlacedFeatures.RADIANT_END_ORE, GenerationStep.Decoration.UNDERGROUND_ORES),
            List.of(AllPlacedFeatures.RADIANT_END_ORE_SMALL, GenerationStep.Decoration.UNDERGROUND_ORES),
            List.of(AllPlacedFeatures.SHADOW_END_ORE, GenerationStep.Decoration.UNDERGROUND_ORES),
            List.of(AllPlacedFeatures.SHADOW_END_ORE_SMALL, GenerationStep.Decoration.UNDERGROUND_ORES));

        for (ResourceKey<Biome> biome : List.of(
            Biomes.THE_END,
            Biomes.END_HIGHLANDS,
            Biomes.END_MIDLANDS,
            Biomes.SMALL_END_ISLANDS,
            Biomes.END_BARRENS,
            Biomes.PLAINS,
            Biomes.NETHER_WASTES)) {
            BiomeGenerationSettings settings =
                biomes.getOrThrow(biome).value().getGenerationSettings();
            // Every biome in this list other than plains and nether wastes is an End biome, so
            // this decides whether each feature must be present or absent.
            boolean end = !biome.equals(Biomes.PLAINS)
                && !biome.equals(Biomes.NETHER_WASTES);
            for (List<Comparable<?>> entry : expected) {
                ResourceKey<PlacedFeature> key =
                    (ResourceKey<PlacedFeature>) entry.get(0);
                GenerationStep.Decoration step = (GenerationStep.Decoration) entry.get(1);
                Holder.Reference<PlacedFeature> feature = placed.getOrThrow(key);
                // features() holds one list per generation step, indexed by the step's ordinal.
                // The size guard treats a biome with fewer steps as lacking the feature instead of
                // throwing.
                boolean present = settings.features().size() > step.ordinal()
                    && settings.features().get(step.ordinal()).contains(feature);
                if (present != end) {
                    problems.add(biome.identifier() + (end ? " lacks " : " has ") + key.identifier());
                }
            }
        }

        // And the ores really go into End stone.
        ServerLevel end = end(helper);
        // A 7×7×7 cube of end stone centred 20 above the spot, at y 24, well clear of the floor.
        BlockPos center = endSpot(end).above(20);
        for (BlockPos pos : BlockPos.betweenClosed(
            center.offset(-3, -3, -3), center.offset(3, 3, 3))) {
            end.setBlock(pos, Blocks.END_STONE.defaultBlockState(), Block.UPDATE_CLIENTS);
        }
        for (List<?> ore : List.of(
            List.of(AllConfiguredFeatures.RADIANT_END_ORE, AllBlocks.RADIANT_END_ORE.get()),
            List.of(AllConfiguredFeatures.SHADOW_END_ORE, AllBlocks.SHADOW_END_ORE.get()))) {
            ResourceKey<ConfiguredFeature<?, ?>> key =
                (ResourceKey<ConfiguredFeature<?, ?>>) ore.get(0);
            Block block = (Block) ore.get(1);
            // The configured feature is placed directly at the cube's centre, without the placed
            // feature's height or rarity rules. The count then shows only whether the ore itself
            // goes into end stone.
            registries.lookupOrThrow(Registries.CONFIGURED_FEATURE)
                .getOrThrow(key).value()
                .place(end, end.getChunkSource().getGenerator(), end.getRandom(), center);
            int count = 0;
            for (BlockPos pos : BlockPos.betweenClosed(
                center.offset(-3, -3, -3), center.offset(3, 3, 3))) {
                // Only the current ore's block is counted. Both ores share the cube, so the first
                // ore's blocks never count for the second.
                count += end.getBlockState(pos).is(block) ? 1 : 0;
            }
            if (count == 0) {
                problems.add(key.identifier() + " placed nothing in end stone");
            }
        }
        finish(helper, problems);
    }

    @GameTest(template = "empty_platform", timeoutTicks = 20)
    public static void endCasingsAndNoChromaticCompound(WorklingGameTestHelper helper) {
        List<String> problems = new ArrayList<>();
        ServerLevel level = helper.getLevel();

        // The recipes, straight from the recipe manager.
        for (List<Object> c : List.of(
            List.of("refined_radiance_casing_from_glowstone", Items.GLOWSTONE,
                AllItems.REFINED_RADIANCE.get(), AllBlocks.REFINED_RADIANCE_CASING.asItem()),
            List.of("shadow_steel_casing_from_crimson_stem", Items.STRIPPED_CRIMSON_STEM,
                AllItems.SHADOW_STEEL.get(), AllBlocks.SHADOW_STEEL_CASING.asItem()),
            List.of("shadow_steel_casing_from_warped_stem", Items.STRIPPED_WARPED_STEM,
                AllItems.SHADOW_STEEL.get(), AllBlocks.SHADOW_STEEL_CASING.asItem()))) {
            // The recipe is found by path alone, in any namespace. It must be an
            // ItemApplicationRecipe with the expected result and exactly two ingredients: the base
            // item first, then the applied material.
            String path = "item_application/" + c.get(0);
            java.util.Optional<RecipeHolder<?>> recipe =
                level.recipeAccess().getRecipes().stream()
                    .filter(h -> h.id().identifier().getPath().equals(path)).findAny();
            if (recipe.isEmpty() || !(recipe.get().value()
                instanceof mod.workling.content.kinetics.deployer.ItemApplicationRecipe r)) {
                problems.add(path + " missing");
                continue;
            }
            if (!r.getResultItem(level.registryAccess()).is((Item) c.get(3))) {
                problems.add(path + " result " + r.getResultItem(level.registryAccess()));
            }
            // Ingredient order matters: index 0 must accept the base (glowstone or stripped stem)
            // and index 1 the applied refined radiance or shadow steel.
            if (r.getIngredients().size() != 2
                || !r.getIngredients().get(0).test(
                    new ItemStack((Item) c.get(1)))
                || !r.getIngredients().get(1).test(
                    new ItemStack((Item) c.get(2)))) {
                problems.add(path + " ingredients " + r.getIngredients());
            }
        }

        // The Chromatic Compound must no longer be registered.
        if (BuiltInRegistries.ITEM.containsKey(Workling.asResource("chromatic_compound"))) {
            problems.add("the Chromatic Compound is still registered");
        }
        finish(helper, problems);
    }

    /**
     * Reads the registered stress impact of both wheels. The andesite wheel must be exactly 8 and
     * the other wheel exactly 12.
     */
    @GameTest(template = "empty_platform", timeoutTicks = 20)
    public static void crushingWheelStress(WorklingGameTestHelper helper) {
        List<String> problems = new ArrayList<>();
        double andesite = mod.workling.api.stress.BlockStressValues
            .getImpact(AllBlocks.ANDESITE_CRUSHING_WHEEL.get());
        double reinforced = mod.workling.api.stress.BlockStressValues
            .getImpact(AllBlocks.CRUSHING_WHEEL.get());
        if (andesite != 8) {
            problems.add("andesite wheel " + andesite);
        }
        if (reinforced != 12) {
            problems.add("reinforced wheel " + reinforced);
        }
        finish(helper, problems);
    }

    @GameTest(template = "empty_platform", timeoutTicks = 20)
    public static void andesiumTools(WorklingGameTestHelper helper) {
        List<String> problems = new ArrayList<>();
        ServerLevel level = helper.getLevel();

        ToolMaterial m = mod.workling.content.equipment.tool.AllToolMaterials.ANDESIUM;
        // Exact float and int comparisons: durability 1796, speed 8.5, attack bonus 3.5,
        // enchantment value 12.
        if (m.durability() != 1796 || m.speed() != 8.5f || m.attackDamageBonus() != 3.5f
            || m.enchantmentValue() != 12) {
            problems.add("material " + m);
        }

        // Every tool: in the right vanilla tag, the right durability, and
        // craftable from the alloy and sticks alone.
        for (List<?> t : List.of(
            List.of(AllItems.ANDESIUM_PICKAXE, ItemTags.PICKAXES,
                List.of("AAA", " S ", " S ")),
            List.of(AllItems.ANDESIUM_AXE, ItemTags.AXES,
                List.of("AA ", "AS ", " S ")),
            List.of(AllItems.ANDESIUM_SHOVEL, ItemTags.SHOVELS,
                List.of(" A ", " S ", " S ")),
            List.of(AllItems.ANDESIUM_HOE, ItemTags.HOES,
                List.of("AA ", " S ", " S ")),
            List.of(AllItems.ANDESIUM_SWORD, ItemTags.SWORDS,
                List.of(" A ", " A ", " S ")),
            List.of(AllItems.ANDESIUM_SPEAR, ItemTags.SPEARS,
                List.of("  A", " S ", "S  ")))) {
            // Each triple is (registry entry, vanilla item tag, three crafting rows), so the casts
            // depend on that order.
            @SuppressWarnings("unchecked")
            com.tterrag.registrate.util.entry.ItemEntry<Item> entry =
                (com.tterrag.registrate.util.entry.ItemEntry<Item>) t.get(0);
            TagKey<Item> tag =
                (TagKey<Item>) t.get(1);
            List<String> pattern = (List<String>) t.get(2);

            ItemStack stack = entry.asStack();
            if (!stack.is(tag)) {
                problems.add(entry.getId() + " not in " + tag.location());
            }
            // Each tool must carry the material's durability of 1796.
            if (stack.getMaxDamage() != 1796) {
                problems.add(entry.getId() + " durability " + stack.getMaxDamage());
            }
            // Three rows of three characters give nine cells read row by row: 'A' is the alloy,
            // 'S' a stick, anything else empty. For example, "AAA", " S ", " S " gives alloy ×3,
            // empty, stick, empty, empty, stick, empty.
            List<ItemStack> grid = new ArrayList<>();
            for (String row : pattern) {
                for (char c : row.toCharArray()) {
                    grid.add(c == 'A' ? AllItems.ANDESIUM_ALLOY.asStack()
                        : c == 'S' ? new ItemStack(Items.STICK)
                            : ItemStack.EMPTY);
                }
            }
            CraftingInput input =
                CraftingInput.of(3, 3, grid);
            // The same lookup as craft, written out here. No match gives ItemStack.EMPTY, which
            // fails the is() check.
            ItemStack crafted = level.recipeAccess()
                .getRecipeFor(RecipeType.CRAFTING, input, level)
                .map(h -> h.value().assemble(input))
                .orElse(ItemStack.EMPTY);
            if (!crafted.is(entry.get())) {
                problems.add(entry.getId() + " crafts " + crafted);
            }
        }

        // The pickaxe mines the End ores and obsidian.
        ItemStack pickaxe = AllItems.ANDESIUM_PICKAXE.asStack();
        // The ore test requires a diamond-tier tool for the Radiant ore, so passing here means the
        // Andesium tier reaches that far. Obsidian is checked alongside it.
        if (!pickaxe.isCorrectToolForDrops(AllBlocks.RADIANT_END_ORE.getDefaultState())
            || !pickaxe.isCorrectToolForDrops(Blocks.OBSIDIAN.defaultBlockState())) {
            problems.add("the andesium pickaxe does not mine the End ores / obsidian");
        }
        // Repaired with the alloy itself.
        if (!AllItems.ANDESIUM_ALLOY.asStack().is(m.repairItems())) {
            problems.add("not repaired with the Andesium Alloy");
        }
        finish(helper, problems);
    }

    /**
     * Nine alloys in a 3×3 grid must make the block, and the block alone in a 1×1 grid must give
     * nine alloys. Broken with no tool at all, the block must drop itself.
     */
    @GameTest(template = "empty_platform", timeoutTicks = 20)
    public static void andesiumAlloyBlock(WorklingGameTestHelper helper) {
        List<String> problems = new ArrayList<>();
        ServerLevel level = helper.getLevel();

        // Nine alloys to a block, and back to nine.
        List<ItemStack> nine = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            nine.add(AllItems.ANDESIUM_ALLOY.asStack());
        }
        CraftingInput in9 =
            CraftingInput.of(3, 3, nine);
        ItemStack block = level.recipeAccess()
            .getRecipeFor(RecipeType.CRAFTING, in9, level)
            .map(h -> h.value().assemble(in9))
            .orElse(ItemStack.EMPTY);
        if (!block.is(AllBlocks.ANDESIUM_ALLOY_BLOCK.asItem())) {
            problems.add("9 alloys make " + block);
        }
        // A 1×1 grid holds the block by itself, so the reverse recipe must match without any empty
        // cells around it.
        CraftingInput in1 =
            CraftingInput.of(1, 1,
                List.of(AllBlocks.ANDESIUM_ALLOY_BLOCK.asStack()));
        ItemStack back = level.recipeAccess()
            .getRecipeFor(RecipeType.CRAFTING, in1, level)
            .map(h -> h.value().assemble(in1))
            .orElse(ItemStack.EMPTY);
        if (!back.is(AllItems.ANDESIUM_ALLOY.get()) || back.getCount() != 9) {
            problems.add("the block gives " + back);
        }

        // Drops the block itself without a tool.
        List<ItemStack> drops =
            Block.getDrops(
                AllBlocks.ANDESIUM_ALLOY_BLOCK.getDefaultState(), level,
                helper.absolutePos(new BlockPos(1, 2, 1)), null);
        // The four-argument getDrops passes no tool, so the block must need no tool to drop.
        // Exactly one stack, of the block itself, is expected.
        if (drops.size() != 1 || !drops.get(0).is(AllBlocks.ANDESIUM_ALLOY_BLOCK.asItem())) {
            problems.add("drops " + drops);
        }
        finish(helper, problems);
    }

    /**
     * Each listed block, item and the Void Essence bucket must be visible in the creative tabs.
     * Every hidden one is reported, not just the first.
     */
    @GameTest(template = "empty_platform", timeoutTicks = 20)
    public static void newItemsInTheCreativeTab(WorklingGameTestHelper helper) {
        List<String> problems = new ArrayList<>();
        // None of the new items may be hidden from the creative tabs.
        for (ItemLike like : List.of(
            AllBlocks.RADIANT_END_ORE.get(), AllBlocks.SHADOW_END_ORE.get(),
            AllItems.RAW_RADIANCE.get(), AllItems.RAW_SHADOW.get(),
            AllItems.REFINED_RADIANCE.get(), AllItems.SHADOW_STEEL.get(),
            AllBlocks.RAW_RADIANCE_BLOCK.get(), AllBlocks.RAW_SHADOW_BLOCK.get(),
            AllBlocks.REFINED_RADIANCE_BLOCK.get(), AllBlocks.SHADOW_STEEL_BLOCK.get(),
            AllBlocks.REFINED_RADIANCE_CASING.get(), AllBlocks.SHADOW_STEEL_CASING.get(),
            AllBlocks.ANDESIUM_CASING.get(), AllBlocks.ANDESITE_CRUSHING_WHEEL.get(),
            AllBlocks.ANDESIUM_ALLOY_BLOCK.get(),
            AllItems.ANDESIUM_PICKAXE.get(), AllItems.ANDESIUM_AXE.get(),
            AllItems.ANDESIUM_SHOVEL.get(), AllItems.ANDESIUM_HOE.get(),
            AllItems.ANDESIUM_SWORD.get(), AllItems.ANDESIUM_SPEAR.get(),
            AllFluids.VOID_ESSENCE.get().getBucket())) {
            // Each entry is turned into its item first, so blocks are checked through their block
            // items and the bucket through the fluid's own bucket item.
            if (mod.workling.AllCreativeModeTabs.isHiddenFromCreativeTabs(like.asItem())) {
                problems.add(like.asItem() + " hidden from the creative tab");
            }
        }
        finish(helper, problems);
    }
}
