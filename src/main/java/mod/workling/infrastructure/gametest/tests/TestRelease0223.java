/*
 * Regression game tests, each building a small setup on an empty platform and checking behaviour
 * in the world. The setups cover the andesium casing recipes and tags, the wood tint that
 * gearboxes carry through crafting, drops and picking, nozzle bucket handling, and the processing
 * a nozzle lends to a fan current. They also cover crushing wheel batch limits and tiers, and rare
 * package ids loading as the cardboard package. Instant tests gather mismatches in a list and
 * report them together through finish. Timed tests schedule steps with runAfterDelay, watch ticks
 * with onEachTick, and check the result with succeedWhen.
 */
package mod.workling.infrastructure.gametest.tests;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import mod.workling.AllBlocks;
import mod.workling.AllItems;
import mod.workling.AllTags;
import mod.workling.Workling;
import mod.workling.content.equipment.andesiteGolem.AndesiteFenceBlock;
import mod.workling.content.kinetics.crusher.CrushingWheelControllerBlockEntity;
import mod.workling.content.kinetics.deployer.ItemApplicationRecipe;
import mod.workling.content.kinetics.fan.EncasedFanBlock;
import mod.workling.content.kinetics.fan.EncasedFanBlockEntity;
import mod.workling.content.kinetics.fan.NozzleBlock;
import mod.workling.content.kinetics.fan.NozzleBlockEntity;
import mod.workling.content.kinetics.fan.processing.AllFanProcessingTypes;
import mod.workling.content.kinetics.fan.processing.FanProcessingType;
import mod.workling.content.kinetics.gearbox.GearboxBlock;
import mod.workling.content.kinetics.motor.CreativeMotorBlockEntity;
import mod.workling.content.logistics.WoodTint;
import mod.workling.content.logistics.box.PackageItem;
import mod.workling.content.logistics.box.PackageStyles;
import mod.workling.infrastructure.RemapHelper;
import mod.workling.infrastructure.gametest.GameTest;
import mod.workling.infrastructure.gametest.GameTestGroup;
import mod.workling.infrastructure.gametest.WorklingGameTestHelper;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.RegistryOps;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.transfer.item.ItemResource;
import net.neoforged.neoforge.transfer.item.ItemStacksResourceHandler;
import net.neoforged.neoforge.transfer.item.ItemUtil;
import net.neoforged.neoforge.transfer.transaction.Transaction;

/**
 * Holds no fields, so each test works only through the helper it is given and the world that
 * helper exposes.
 */
@GameTestGroup(path = "regressions")
public class TestRelease0223 {

    /**
     * Reports every gathered mismatch in one failure message, joined with "; ", so ["x missing",
     * "y result z"] becomes "x missing; y result z"; an empty list succeeds.
     */
    private static void finish(WorklingGameTestHelper helper, List<String> problems) {
        if (!problems.isEmpty())
            helper.fail(String.join("; ", problems));
        else
            helper.succeed();
    }

    // Item Application Recipe Types

    @GameTest(template = "empty_platform", timeoutTicks = 20)
    public static void andesiumCasingLikeTheOtherCasings(WorklingGameTestHelper helper) {
        // Mismatches are collected rather than failed at once, so one run shows every broken check
        // instead of only the first.
        List<String> problems = new ArrayList<>();
        ServerLevel level = helper.getLevel();

        // The two recipe paths checked are "item_application/andesium_casing_from_log" and
        // "item_application/andesium_casing_from_wood".
        for (String suffix : List.of("log", "wood")) {
            String path = "item_application/andesium_casing_from_" + suffix;
            // The match is on the id path alone, so a recipe with this path in any namespace is
            // accepted.
            Optional<RecipeHolder<?>> recipe = level.recipeAccess().getRecipes()
                    .stream()
                    .filter(h -> h.id().identifier()
                            .getPath()
                            .equals(path))
                    .findAny();

            // An absent recipe and one of another recipe type are both reported as missing;
            // continue skips the checks below, which need the cast recipe r.
            if (recipe.isEmpty() || !(recipe.get().value() instanceof ItemApplicationRecipe r)) {
                problems.add(path + " missing");
                continue;
            }

            // Only the result item is compared, not its count.
            if (!r.getResultItem(level.registryAccess())
                    .is(AllBlocks.ANDESIUM_CASING.asItem()))
                problems.add(path + " result " + r.getResultItem(level.registryAccess()));

            // Exactly two ingredients are required and the second, at index 1, must accept
            // Andesium Alloy; the size test comes first so that get(1) is reached only when two
            // ingredients exist.
            if (r.getIngredients().size() != 2 || !r.getIngredients()
                    .get(1)
                    .test(new ItemStack(AllItems.ANDESIUM_ALLOY.get())))
                problems.add(path + " does not take the Andesium Alloy");

            // One sample per recipe: a stripped oak log for the log recipe and stripped birch wood
            // for the wood recipe, tested against the first ingredient.
            ItemStack wood = new ItemStack(
                    suffix.equals("log") ? Items.STRIPPED_OAK_LOG : Items.STRIPPED_BIRCH_WOOD);
            if (!r.getIngredients()
                    .get(0)
                    .test(wood))
                problems.add(path + " does not take " + wood);
        }

        // The casing tag is checked on both the block and its item form, since block tags and item
        // tags are separate.
        if (!AllTags.AllBlockTags.CASING.matches(AllBlocks.ANDESIUM_CASING.getDefaultState()))
            problems.add("block not in #workling:casing");
        if (!AllBlocks.ANDESIUM_CASING.asStack()
                .is(AllTags.AllItemTags.CASING.tag))
            problems.add("item not in #workling:casing");

        // Drops are computed without a block entity, so they come from the block state alone;
        // exactly one andesium casing must come back.
        List<ItemStack> drops = Block.getDrops(AllBlocks.ANDESIUM_CASING.getDefaultState(), level,
                helper.absolutePos(new BlockPos(1, 2, 1)), null);
        if (drops.size() != 1 || !AllBlocks.ANDESIUM_CASING.isIn(drops.get(0)))
            problems.add("drops " + drops);

        finish(helper, problems);
    }

    // Vertical Gearboxes

    private static ItemStack craft(WorklingGameTestHelper helper, List<ItemStack> grid) {
        // Reads the nine stacks as a 3x3 grid, row by row, and assembles the first crafting recipe
        // that matches; with no match it returns an empty stack, so the callers' checks report a
        // mismatch instead of throwing.
        ServerLevel level = helper.getLevel();
        CraftingInput input = CraftingInput.of(3, 3, grid);
        return level.recipeAccess().getRecipeFor(RecipeType.CRAFTING, input, level)
                .map(h -> h.value()
                        .assemble(input))
                .orElse(ItemStack.EMPTY);
    }

    /**
     * Checks that the cogwheels' wood reaches the crafted gearbox through each recipe, and that
     * the wood stays on the block's drops and picked item.
     */
    @GameTest(template = "empty_platform", timeoutTicks = 20)
    public static void gearboxTakesTheWoodOfItsCogwheels(WorklingGameTestHelper helper) {
        List<String> problems = new ArrayList<>();
        ServerLevel level = helper.getLevel();
        // e fills the empty grid cells, spruce is a cogwheel tinted with spruce wood, and oak is a
        // plain cogwheel with no tint.
        ItemStack e = ItemStack.EMPTY;
        ItemStack casing = AllBlocks.ANDESITE_CASING.asStack();
        ItemStack spruce = WoodTint.stack(AllBlocks.COGWHEEL.get(), AndesiteFenceBlock.Wood.SPRUCE, 1);
        ItemStack oak = new ItemStack(AllBlocks.COGWHEEL.get());

        // horizontal recipe: takes the wood of its cogwheels
        ItemStack box = craft(helper, List.of(e, spruce, e, spruce, casing, spruce, e, spruce, e));
        // The plus shape puts cogwheels in slots 1, 3, 5 and 7 around the casing in slot 4; the
        // result must be a gearbox tinted spruce.
        if (!AllBlocks.GEARBOX.isIn(box) || WoodTint.of(box) != AndesiteFenceBlock.Wood.SPRUCE)
            problems.add("spruce cogwheels -> " + box + " " + WoodTint.of(box));

        // vertical recipe: carry the wood across
        ItemStack vertical = craft(helper, List.of(spruce, e, spruce, e, casing, e, spruce, e, spruce));
        // The corner shape puts the cogwheels in slots 0, 2, 6 and 8 and must give a vertical
        // gearbox, still tinted spruce.
        if (!vertical.is(AllItems.VERTICAL_GEARBOX.get()) || WoodTint.of(vertical) != AndesiteFenceBlock.Wood.SPRUCE)
            problems.add("vertical with spruce cogwheels -> " + vertical);

        // oak stays component-free
        ItemStack plain = craft(helper, List.of(e, oak, e, oak, casing, oak, e, oak, e));
        // Oak is the default wood, so an oak gearbox must carry no block state component at all,
        // not even one naming oak.
        if (!AllBlocks.GEARBOX.isIn(plain) || plain.has(DataComponents.BLOCK_STATE))
            problems.add("oak cogwheels -> " + plain + " (oak must carry no component)");

        // the conversion recipe must not lose the wood either
        ItemStack converted = craft(helper, List.of(box, e, e, e, e, e, e, e, e));
        // The spruce gearbox crafted above is placed alone in the first slot; converting it to a
        // vertical gearbox must keep the spruce tint.
        if (!converted.is(AllItems.VERTICAL_GEARBOX.get()) || WoodTint.of(converted) != AndesiteFenceBlock.Wood.SPRUCE)
            problems.add("conversion -> " + converted);

        // default block keeps its oak model
        if (AllBlocks.GEARBOX.getDefaultState()
                .getValue(GearboxBlock.WOOD) != AndesiteFenceBlock.Wood.OAK)
            problems.add("default wood "
                    + AllBlocks.GEARBOX.getDefaultState()
                            .getValue(GearboxBlock.WOOD));

        // drops and the picked item keep the wood in every orientation
        BlockPos at = helper.absolutePos(new BlockPos(1, 2, 1));
        // Cherry wood is tried on each of the X, Y and Z axes, so the wood must survive whatever
        // way the block is turned.
        for (Direction.Axis axis : Direction.Axis.values()) {
            BlockState state = AllBlocks.GEARBOX.getDefaultState()
                    .setValue(BlockStateProperties.AXIS, axis)
                    .setValue(GearboxBlock.WOOD, AndesiteFenceBlock.Wood.CHERRY);

            // Drops are computed from the state alone, with no block entity, so the wood can only
            // come from the WOOD property.
            List<ItemStack> drops = Block.getDrops(state, level, at, null);
            // As written, the Y axis expects the plain gearbox item and the X and Z axes expect
            // the vertical gearbox item.
            ItemStack expected = axis.isVertical() ? AllBlocks.GEARBOX.asStack() : AllItems.VERTICAL_GEARBOX.asStack();
            if (drops.size() != 1 || !drops.get(0)
                    .is(expected.getItem())
                    || WoodTint.of(drops.get(0)) != AndesiteFenceBlock.Wood.CHERRY)
                problems.add(axis + " drops " + drops);

            // The picked item is taken with no player and with block data excluded, so it also
            // depends on the state alone.
            ItemStack pick = state.getBlock()
                    .getCloneItemStack(level, at, state, false, null);
            if (!pick.is(expected.getItem()) || WoodTint.of(pick) != AndesiteFenceBlock.Wood.CHERRY)
                problems.add(axis + " pick " + pick);
        }

        finish(helper, problems);
    }

    // Nozzles

    private static ItemStack use(WorklingGameTestHelper helper, Player player, BlockPos rel, ItemStack stack) {
        // Puts the stack in the player's main hand and uses it on the block, hitting its centre
        // from the top face; the return value of useItemOn is ignored.
        ServerLevel level = helper.getLevel();
        BlockPos abs = helper.absolutePos(rel);
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        level.getBlockState(abs)
                .useItemOn(stack, level, player, InteractionHand.MAIN_HAND,
                        new BlockHitResult(Vec3.atCenterOf(abs), Direction.UP, abs, false));
        // The stack left in the hand is returned, so callers can see whether the bucket was
        // swapped or kept.
        return player.getItemInHand(InteractionHand.MAIN_HAND);
    }

    @GameTest(template = "empty_platform", timeoutTicks = 20)
    public static void nozzleTakesAndGivesBackBuckets(WorklingGameTestHelper helper) {
        List<String> problems = new ArrayList<>();
        ServerLevel level = helper.getLevel();

        // The fan faces up with the nozzle on top of it; the fan is not powered, since only bucket
        // handling is tested here.
        BlockPos fan = new BlockPos(2, 1, 2);
        BlockPos nozzle = fan.above();
        helper.setBlock(fan, AllBlocks.ENCASED_FAN.getDefaultState()
                .setValue(EncasedFanBlock.FACING, Direction.UP));
        helper.setBlock(nozzle, AllBlocks.NOZZLE.getDefaultState()
                .setValue(NozzleBlock.FACING, Direction.UP));

        BlockPos N = helper.absolutePos(nozzle);
        // A survival player is used, so the checks below expect the held bucket to be swapped
        // rather than kept.
        Player player = helper.makeMockPlayer(GameType.SURVIVAL);

        // a water bucket fills an empty nozzle and gives back the empty one
        ItemStack hand = use(helper, player, nozzle, new ItemStack(Items.WATER_BUCKET));
        // Each step depends on the fill left by the one before: water, then lava refused, then
        // drained, then filled with lava.
        if (level.getBlockState(N)
                .getValue(NozzleBlock.FILL) != NozzleBlock.Fill.WATER
                || !hand.is(Items.BUCKET))
            problems.add("water bucket -> " + level.getBlockState(N) + ", hand " + hand);

        // does not eat a lava bucket
        hand = use(helper, player, nozzle, new ItemStack(Items.LAVA_BUCKET));
        // With water already inside, the lava bucket must be refused: the fill stays water and the
        // hand still holds the lava bucket.
        if (level.getBlockState(N)
                .getValue(NozzleBlock.FILL) != NozzleBlock.Fill.WATER
                || !hand.is(Items.LAVA_BUCKET))
            problems.add("lava poured into a filled nozzle -> " + level.getBlockState(N) + ", hand " + hand);

        // an empty bucket drains it and keeps the water
        hand = use(helper, player, nozzle, new ItemStack(Items.BUCKET));
        // Draining returns the stored water in the bucket and leaves the nozzle with no fill.
        if (level.getBlockState(N)
                .getValue(NozzleBlock.FILL) != NozzleBlock.Fill.NONE
                || !hand.is(Items.WATER_BUCKET))
            problems.add("empty bucket -> " + level.getBlockState(N) + ", hand " + hand);

        // a lava bucket fills it, giving back a bucket, and the lava stays when broken
        hand = use(helper, player, nozzle, new ItemStack(Items.LAVA_BUCKET));
        // The nozzle was emptied by the previous step, so it now takes the lava and hands back an
        // empty bucket.
        if (level.getBlockState(N)
                .getValue(NozzleBlock.FILL) != NozzleBlock.Fill.LAVA
                || !hand.is(Items.BUCKET))
            problems.add("lava bucket -> " + level.getBlockState(N) + ", hand " + hand);

        // The block is broken without drops; the lava it held must remain as a lava source block
        // in its place.
        level.destroyBlock(N, false);
        if (!level.getBlockState(N)
                .is(Blocks.LAVA)
                || !level.getFluidState(N)
                        .isSource())
            problems.add("broken lava nozzle left " + level.getBlockState(N));

        // an empty nozzle leaves air when broken
        BlockPos fan2 = new BlockPos(5, 1, 2);
        BlockPos nozzle2 = fan2.above();
        // A second fan and nozzle at x = 5, in fresh default states, so the first nozzle's history
        // plays no part.
        helper.setBlock(fan2, AllBlocks.ENCASED_FAN.getDefaultState()
                .setValue(EncasedFanBlock.FACING, Direction.UP));
        helper.setBlock(nozzle2, AllBlocks.NOZZLE.getDefaultState()
                .setValue(NozzleBlock.FACING, Direction.UP));
        // A freshly placed nozzle is broken here with nothing filled into it, so only air may
        // remain.
        level.destroyBlock(helper.absolutePos(nozzle2), false);
        if (!level.getBlockState(helper.absolutePos(nozzle2))
                .isAir())
            problems.add("broken empty nozzle left " + level.getBlockState(helper.absolutePos(nozzle2)));

        finish(helper, problems);
    }

    /**
     * A filled nozzle on a running fan gives the current ahead of it the processing
     * of its liquid. An item beside it is left alone.
     */
    private static void nozzleLine(WorklingGameTestHelper helper, int z, NozzleBlock.Fill fill, ItemStack input,
            Item output, Item sideInput) {
        // Row z holds a creative motor at x = 0, the fan at x = 1 and the nozzle at x = 2, all
        // facing east, with the nozzle set to the given fill.
        ServerLevel level = helper.getLevel();
        BlockPos motor = new BlockPos(0, 1, z);
        BlockPos fan = new BlockPos(1, 1, z);
        BlockPos nozzle = new BlockPos(2, 1, z);

        helper.setBlock(motor, AllBlocks.CREATIVE_MOTOR.getDefaultState()
                .setValue(BlockStateProperties.FACING, Direction.EAST));
        helper.setBlock(fan, AllBlocks.ENCASED_FAN.getDefaultState()
                .setValue(EncasedFanBlock.FACING, Direction.EAST));
        helper.setBlock(nozzle, AllBlocks.NOZZLE.getDefaultState()
                .setValue(NozzleBlock.FACING, Direction.EAST)
                .setValue(NozzleBlock.FILL, fill));

        BlockPos F = helper.absolutePos(fan);
        BlockPos M = helper.absolutePos(motor);
        BlockPos N = helper.absolutePos(nozzle);

        // reverse the motor if the fan does not blow east, through the nozzle
        helper.runAfterDelay(10, () -> {
            // The fan's airflow may not point east at first; negating the motor's generated speed
            // reverses the fan, so the current passes through the nozzle.
            if (level.getBlockEntity(F) instanceof EncasedFanBlockEntity be)
                if (be.getAirFlowDirection() != Direction.EAST && level.getBlockEntity(M) instanceof CreativeMotorBlockEntity m)
                    m.generatedSpeed.setValue(-m.generatedSpeed.getValue());
        });

        // one item in front of the nozzle, one two blocks beside it
        helper.runAfterDelay(40, () -> {
            // The input item is placed at x = 4, two blocks ahead of the nozzle; the 0.4 drop puts
            // it just above the floor of that block, and it starts with no velocity.
            Vec3 front = Vec3.atCenterOf(helper.absolutePos(new BlockPos(4, 1, z)))
                    .add(0, -0.4, 0);
            level.addFreshEntity(new ItemEntity(level, front.x, front.y, front.z, input.copy(), 0, 0, 0));

            Vec3 side = Vec3.atCenterOf(helper.absolutePos(new BlockPos(2, 1, z + 2)))
                    .add(0, -0.4, 0);
            // The side item sits two blocks along z from the nozzle, out of the forward current,
            // to catch any processing all around the nozzle.
            level.addFreshEntity(new ItemEntity(level, side.x, side.y, side.z, new ItemStack(sideInput), 0, 0, 0));
        });

        // Five ticks after the items appear, the current must reach at least 3 blocks and apply,
        // at 2.5 blocks, splashing for water or blasting for lava.
        helper.runAfterDelay(45, () -> {
            // the current reaches ahead of the nozzle with the liquid's processing
            if (level.getBlockEntity(F) instanceof EncasedFanBlockEntity be && be.airCurrent != null) {
                FanProcessingType type = fill == NozzleBlock.Fill.WATER ? AllFanProcessingTypes.SPLASHING
                        : AllFanProcessingTypes.BLASTING;
                if (be.airCurrent.maxDistance < 3 || be.airCurrent.getTypeAt(2.5f) != type)
                    helper.fail(fill + " nozzle: current " + be.airCurrent.maxDistance + " " + be.airCurrent.getTypeAt(3));
            } else {
                helper.fail("no fan at line " + z);
            }

            // but the nozzle no longer blows all around
            if (level.getBlockEntity(N) instanceof NozzleBlockEntity nbe && nbe.getRange() != 0)
                helper.fail(fill + " nozzle still blows all around: " + nbe.getRange());
        });
    }

    /**
     * Two nozzle rows run in one world: water at z = 1 with a magma block ahead and ice beside it,
     * lava at z = 5 with raw iron ahead and cobblestone beside it.
     */
    @GameTest(template = "empty_platform", timeoutTicks = 600)
    public static void filledNozzleBlowsForwardWithItsLiquid(WorklingGameTestHelper helper) {
        ServerLevel level = helper.getLevel();
        nozzleLine(helper, 1, NozzleBlock.Fill.WATER, new ItemStack(Items.MAGMA_BLOCK), Items.OBSIDIAN, Items.ICE);
        nozzleLine(helper, 5, NozzleBlock.Fill.LAVA, new ItemStack(Items.RAW_IRON), Items.IRON_INGOT, Items.COBBLESTONE);

        // The search box runs from the test origin 9 blocks along x and z and 4 up, wide enough
        // for both rows and their side items.
        AABB area = new AABB(helper.absolutePos(BlockPos.ZERO)).expandTowards(9, 4, 9);
        // All three conditions must hold in the same check: obsidian and an iron ingot are
        // present, and neither packed ice nor stone has appeared from the side items.
        helper.succeedWhen(() -> {
            List<ItemEntity> items = level.getEntitiesOfClass(ItemEntity.class, area);
            // the front item is processed on each line
            if (items.stream()
                    .noneMatch(e -> e.getItem()
                            .is(Items.OBSIDIAN)))
                helper.fail("water nozzle did not wash the magma block");
            if (items.stream()
                    .noneMatch(e -> e.getItem()
                            .is(Items.IRON_INGOT)))
                helper.fail("lava nozzle did not blast the raw iron");
            // and the item beside the nozzle is not
            if (items.stream()
                    .anyMatch(e -> e.getItem()
                            .is(Items.PACKED_ICE)
                            || e.getItem()
                                    .is(Items.STONE)))
                helper.fail("an item beside a filled nozzle was processed");
        });
    }

    // Crushing Wheels

    private static void wheelPair(WorklingGameTestHelper helper, int y, int z, Block a, Block b) {
        // two wheels on the Z axis with one block between them
        helper.setBlock(new BlockPos(1, y, z), a.defaultBlockState()
                .setValue(BlockStateProperties.AXIS, Direction.Axis.Z));
        // The wheels sit at x = 1 and x = 3 on the same row, leaving x = 2 free; the tests look
        // for the controller there.
        helper.setBlock(new BlockPos(3, y, z), b.defaultBlockState()
                .setValue(BlockStateProperties.AXIS, Direction.Axis.Z));
    }

    /**
     * Three wheel pairs on separate rows: two andesite wheels at z = 1, two reinforced wheels at z
     * = 3, and one of each at z = 5.
     */
    @GameTest(template = "empty_platform", timeoutTicks = 80)
    public static void crushingWheelBatchLimitsAndTiers(WorklingGameTestHelper helper) {
        ServerLevel level = helper.getLevel();
        Block andesite = AllBlocks.ANDESITE_CRUSHING_WHEEL.get();
        Block reinforced = AllBlocks.CRUSHING_WHEEL.get();

        // an andesite pair, a reinforced pair and a mixed pair
        wheelPair(helper, 1, 1, andesite, andesite); // 16
        wheelPair(helper, 1, 3, reinforced, reinforced); // 32
        wheelPair(helper, 1, 5, andesite, reinforced); // no crusher at all

        helper.runAfterDelay(45, () -> {
            List<String> problems = new ArrayList<>();
            // Index 0 is the andesite pair and index 1 the reinforced pair; the controller sits at
            // z = 1 + 2i, which gives z = 1 and z = 3.
            int[] expected = { 16, 32 };
            for (int i = 0; i < 2; i++) {
                BlockPos controller = helper.absolutePos(new BlockPos(2, 1, 1 + 2 * i));
                if (level.getBlockEntity(controller) instanceof CrushingWheelControllerBlockEntity be) {
                    if (be.batchLimit() != expected[i])
                        problems.add("batch limit " + be.batchLimit() + ", expected " + expected[i]);
                    // the inventory takes up to a batch and no more
                    int inserted;
                    // Offers 64 cobblestone to slot 0 in a committed root transaction; the amount
                    // taken must equal the batch limit, so andesite takes 16 and leaves 48.
                    try (Transaction t = Transaction.openRoot()) {
                        inserted = be.inventory.insert(0, ItemResource.of(new ItemStack(Items.COBBLESTONE)), 64, t);
                        t.commit();
                    }
                    if (inserted != expected[i])
                        problems.add("a batch took " + inserted + " of 64, expected " + expected[i]);
                } else {
                    problems.add("no crusher between the " + (i == 0 ? "andesite" : "reinforced") + " wheels");
                }
            }
            // mixing the tiers does not make a crusher
            if (AllBlocks.CRUSHING_WHEEL_CONTROLLER.has(level.getBlockState(helper.absolutePos(new BlockPos(2, 1, 5)))))
                problems.add("an andesite + reinforced pair made a crusher");
            finish(helper, problems);
        });
    }

    /**
     * Two motors drive a crusher with Andesite Crushing Wheels while 40 cobblestone fall
     * in. The test fails if any batch holds more than 16, and only succeeds once all 40
     * have come out as gravel.
     */
    @GameTest(template = "empty_platform", timeoutTicks = 600)
    public static void andesiteWheelsCrushInBatchesOf16(WorklingGameTestHelper helper) {
        // Uses one andesite pair at height 2, with the controller expected at (2, 2, 3), and
        // creative motors at (1, 2, 2) and (3, 2, 2), each facing south toward its wheel.
        ServerLevel level = helper.getLevel();
        Block andesite = AllBlocks.ANDESITE_CRUSHING_WHEEL.get();

        // two wheels with a controller grown between them
        wheelPair(helper, 2, 3, andesite, andesite); // controller at (2, 2, 3)

        // a motor behind each wheel drives it
        BlockPos m1 = new BlockPos(1, 2, 2);
        BlockPos m2 = new BlockPos(3, 2, 2);
        BlockPos controller = new BlockPos(2, 2, 3);
        BlockPos C = helper.absolutePos(controller);

        helper.setBlock(m1, AllBlocks.CREATIVE_MOTOR.getDefaultState()
                .setValue(BlockStateProperties.FACING, Direction.SOUTH));
        helper.setBlock(m2, AllBlocks.CREATIVE_MOTOR.getDefaultState()
                .setValue(BlockStateProperties.FACING, Direction.SOUTH));

        // At tick 2 the motors get opposite speeds, 256 and -256, so the two wheels turn against
        // each other.
        helper.runAfterDelay(2, () -> {
            if (level.getBlockEntity(helper.absolutePos(m1)) instanceof CreativeMotorBlockEntity a)
                if (level.getBlockEntity(helper.absolutePos(m2)) instanceof CreativeMotorBlockEntity b) {
                    a.generatedSpeed.setValue(256);
                    b.generatedSpeed.setValue(-256);
                }
        });

        // if the controller faces up, reverse both motors
        helper.runAfterDelay(30, () -> {
            // A controller facing up means the wheels turn the wrong way for items falling from
            // above; swapping both signs reverses them before the cobblestone arrives at tick 60.
            if (AllBlocks.CRUSHING_WHEEL_CONTROLLER.has(level.getBlockState(C)) && level.getBlockState(C)
                    .getValue(BlockStateProperties.FACING) == Direction.UP) {
                if (level.getBlockEntity(helper.absolutePos(m1)) instanceof CreativeMotorBlockEntity a)
                    if (level.getBlockEntity(helper.absolutePos(m2)) instanceof CreativeMotorBlockEntity b) {
                        a.generatedSpeed.setValue(-256);
                        b.generatedSpeed.setValue(256);
                    }
            }
        });

        // 40 cobblestone fall into the crusher from above
        helper.runAfterDelay(60, () -> {
            // The 40 cobblestone fall as a single stack from (2, 4, 3), two blocks above the
            // controller.
            Vec3 top = Vec3.atCenterOf(helper.absolutePos(new BlockPos(2, 4, 3)));
            level.addFreshEntity(new ItemEntity(level, top.x, top.y, top.z, new ItemStack(Items.COBBLESTONE, 40), 0, 0, 0));
        });

        // the largest stack ever seen in the controller's inventory
        int[] biggest = { 0 };
        // The one-element array lets the tick lambda keep a running maximum of the count in the
        // controller's slot 0.
        helper.onEachTick(() -> {
            if (level.getBlockEntity(C) instanceof CrushingWheelControllerBlockEntity be)
                biggest[0] = Math.max(biggest[0], ItemUtil.getStack(be.inventory, 0)
                        .getCount());
        });

        // The search box runs from the test origin 7 blocks along x and z and 6 up, covering the
        // gravel that leaves the crusher.
        AABB area = new AABB(helper.absolutePos(BlockPos.ZERO)).expandTowards(7, 6, 7);
        helper.succeedWhen(() -> {
            // Gravel counts are summed over every item entity, since the output may lie in several
            // stacks.
            int gravel = level.getEntitiesOfClass(ItemEntity.class, area)
                    .stream()
                    .filter(e -> e.getItem()
                            .is(Items.GRAVEL))
                    .mapToInt(e -> e.getItem()
                            .getCount())
                    .sum();

            // a batch above the andesite limit fails the test at once
            if (biggest[0] > 16)
                throw new IllegalStateException("a batch held " + biggest[0] + " items");

            // All 40 cobblestone must have come out as 40 gravel in total; the oversize check
            // above runs first so an overfull batch stops the test regardless of the gravel count.
            if (gravel != 40)
                helper.fail("gravel " + gravel + " of 40 (biggest batch " + biggest[0] + ")");

            // a full batch of 16 was reached
            if (biggest[0] != 16)
                helper.fail("biggest batch " + biggest[0]);
        });
    }

    // Rare Packages

    @GameTest(template = "empty_platform", timeoutTicks = 20)
    public static void rarePackagesLoadAsCardboard(WorklingGameTestHelper helper) {
        // Checks that rare package ids resolve to the cardboard package, that only the standard
        // styles remain, and that a saved rare package keeps its contents.
        List<String> problems = new ArrayList<>();
        ServerLevel level = helper.getLevel();

        // every rare package id resolves to the cardboard package
        Item cardboard = BuiltInRegistries.ITEM.getValue(Workling.asResource("cardboard_package_12x10"));
        // Each name forms an id such as rare_<name>_package in the Workling namespace; its
        // registry lookup must give the very same Item as cardboard_package_12x10, compared by
        // reference.
        for (String rare : RemapHelper.RARE_PACKAGES) {
            Identifier id = Workling.asResource("rare_" + rare + "_package");
            if (BuiltInRegistries.ITEM.getValue(id) != cardboard)
                problems.add(id + " -> " + BuiltInRegistries.ITEM.getValue(id));
        }

        // four package styles remain, all of them standard
        List<PackageItem> styles = PackageStyles.ALL_BOXES;
        // Both the full list and the standard list must hold exactly four styles.
        if (styles.size() != 4 || PackageStyles.STANDARD_BOXES.size() != 4)
            problems.add("package styles " + styles);

        // a random box is always one of the standard ones
        for (int i = 0; i < 200; i++)
            if (!PackageStyles.STANDARD_BOXES.contains(PackageStyles.getRandomBox()
                    .getItem()))
                problems.add("a random box outside the standard ones");

        // a package saved under a rare id keeps its contents
        ItemStack box = PackageItem.containing(List.of(new ItemStack(Items.DIAMOND, 5)));
        // The ops carry registry access, which the item stack codec needs to encode and decode
        // registry-backed data such as item ids.
        RegistryOps<Tag> ops = level.registryAccess()
                .createSerializationContext(NbtOps.INSTANCE);
        // The box is encoded normally and then its id is overwritten with a rare package id, so
        // the tag looks as if it had been saved under that id.
        CompoundTag tag = (CompoundTag) ItemStack.CODEC.encodeStart(ops, box)
                .getOrThrow();
        tag.putString("id", "workling:rare_simi_package");

        // A failed parse gives an empty stack, which then fails the cardboard check instead of
        // throwing.
        ItemStack loaded = ItemStack.CODEC.parse(ops, tag)
                .result()
                .orElse(ItemStack.EMPTY);
        if (!loaded.is(cardboard))
            problems.add("saved rare package loads as " + loaded);

        // Diamonds are counted across every slot, so the contents may be spread over several
        // stacks; the total must be the 5 that were packed.
        ItemStacksResourceHandler contents = PackageItem.getContents(loaded);
        int diamonds = 0;
        for (int slot = 0; slot < contents.size(); slot++) {
            ItemStack stack = ItemUtil.getStack(contents, slot);
            if (stack.is(Items.DIAMOND))
                diamonds += stack.getCount();
        }
        if (diamonds != 5)
            problems.add("contents after loading: " + diamonds + " diamonds");

        finish(helper, problems);
    }

}
