/*
 * Tests that wood tints survive every path a relay item takes. These are crafting, network stream
 * codecs, normalisation of stacks, placement, pick-block and block drops. WoodTint.stack makes a
 * tinted stack, WoodTint.of reads the tint back, and WoodTint.clone gives the stack a block state
 * is expected to drop. The craft and v helpers come from WoodenKineticRecipesTest.
 */
package mod.workling.content.logistics;

import static mod.workling.content.kinetics.simpleRelays.WoodenKineticRecipesTest.*;
import static net.minecraft.core.component.DataComponents.BLOCK_STATE;
import static org.junit.jupiter.api.Assertions.*;

import com.mojang.serialization.JsonOps;

import io.netty.buffer.Unpooled;

import java.util.List;
import java.util.stream.Stream;

import mod.workling.*;
import mod.workling.content.equipment.andesiteGolem.AndesiteFenceBlock.Wood;
import mod.workling.content.kinetics.base.RotatedPillarKineticBlock;
import mod.workling.content.kinetics.simpleRelays.ShaftBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Direction.Axis;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.BlockItemStateProperties;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.Test;

class WoodTintedRecipeTest {

    static { TestWorld.boot(); }

    @Test
    void gearboxesTakeTheWoodOfTheirCogwheels() {
        // c is one spruce-tinted cogwheel and a is andesite casing.
        ItemStack e = ItemStack.EMPTY, c = WoodTint.stack(AllBlocks.COGWHEEL.get(), Wood.SPRUCE, 1), a = AllBlocks.ANDESITE_CASING.asStack();
        // Four spruce cogwheels in slots 1, 3, 5 and 7 form a plus around the casing in slot 4.
        // Crafting the resulting gearbox alone turns it into a vertical gearbox, which keeps the
        // spruce tint.
        ItemStack box = craft(e, c, e, c, a, c, e, c, e), vertical = craft(box);
        assertTrue(AllBlocks.GEARBOX.isIn(box) && WoodTint.of(box) == Wood.SPRUCE);
        assertTrue(AllItems.VERTICAL_GEARBOX.isIn(vertical) && WoodTint.of(vertical) == Wood.SPRUCE);
        // Untinted cogwheels on the four corners, slots 0, 2, 6 and 8, give a vertical gearbox
        // directly. It has no BLOCK_STATE component.
        ItemStack o = AllBlocks.COGWHEEL.asStack(), oak = craft(o, e, o, e, a, e, o, e, o);
        assertTrue(AllItems.VERTICAL_GEARBOX.isIn(oak) && !oak.has(BLOCK_STATE));
    }

    @Test
    void recipesRoundTripThroughTheirStreamCodecs() {
        var access = TestWorld.server().registryAccess();
        var ops = access.createSerializationContext(JsonOps.INSTANCE);
        // Keeps only the recipes whose id namespace is the mod's, and expects at least five of
        // them.
        var recipes = TestWorld.server().getRecipeManager().getRecipes().stream().filter(h -> h.id().identifier().getNamespace().equals(Workling.ID)).map(h -> (Recipe) h.value()).toList();
        assertTrue(recipes.size() >= 5);
        for (Recipe recipe : recipes) {
            // Each recipe is written with its serializer's stream codec into a fresh
            // registry-aware buffer and read back. The JSON encodings of the original and the
            // decoded recipe are then compared, so any field the stream codec loses or alters
            // shows up as a difference.
            var buf = new RegistryFriendlyByteBuf(Unpooled.buffer(), access);
            recipe.getSerializer().streamCodec().encode(buf, recipe);
            assertEquals(Recipe.CODEC.encodeStart(ops, recipe).getOrThrow(), Recipe.CODEC.encodeStart(ops, (Recipe) recipe.getSerializer().streamCodec().decode(buf)).getOrThrow());
        }
    }

    @Test
    void normalizeStripsOnlyAnOakOnlyTintOfTheModsStacks() {
        // A state-properties value whose only entry sets the wood property to oak.
        var oak = BlockItemStateProperties.EMPTY.with(WoodTint.WOOD, Wood.OAK);
        ItemStack gearbox = AllBlocks.GEARBOX.asStack(), planks = v("oak_planks");
        gearbox.set(BLOCK_STATE, oak);
        planks.set(BLOCK_STATE, oak);
        // normalize returns true and removes the component from the mod's gearbox, whose only tint
        // is oak.
        assertTrue(WoodTint.normalize(gearbox) && !gearbox.has(BLOCK_STATE));
        // normalize returns false for vanilla planks, which are not the mod's item, and for a
        // spruce tint, which is not oak.
        assertFalse(WoodTint.normalize(planks) || WoodTint.normalize(WoodTint.stack(AllBlocks.GEARBOX.get(), Wood.SPRUCE, 1)));
    }

    @Test
    void tintedRelaysComeBackTheSameWhenPlacedPickedAndBroken() {
        ServerLevel level = TestWorld.level();
        ServerPlayer player = TestWorld.player(level, new BlockPos(0, 0, 3));
        // at is one above the origin. The stone at the origin takes UP placements, because
        // at.relative(DOWN) is the origin. The stone west of at takes EAST placements, because
        // at.relative(WEST) is that stone.
        BlockPos at = BlockPos.ZERO.above();
        level.setBlock(BlockPos.ZERO, Blocks.STONE.defaultBlockState(), 3);
        level.setBlock(at.west(), Blocks.STONE.defaultBlockState(), 3);
        for (ItemStack stack : List.of(WoodTint.stack(AllBlocks.COGWHEEL.get(), Wood.SPRUCE, 1), WoodTint.stack(AllBlocks.GEARBOX.get(), Wood.CHERRY, 1),
            WoodTint.stack(AllItems.VERTICAL_GEARBOX.get(), Wood.CHERRY, 1))) {
            for (Direction face : new Direction[] {Direction.UP, Direction.EAST}) {
                TestWorld.use(player, stack.copy(), at.relative(face.getOpposite()), face);
                BlockState placed = level.getBlockState(at);
                // Expected axis: a gearbox always stands on Y. A vertical gearbox placed on top
                // follows the axis the player faces. Any other placement follows the clicked
                // face's axis.
                Axis axis = AllBlocks.GEARBOX.isIn(stack) ? Axis.Y
                    : AllItems.VERTICAL_GEARBOX.isIn(stack) && face == Direction.UP ? player.getDirection().getAxis() : face.getAxis();
                assertEquals(axis, placed.getValue(RotatedPillarKineticBlock.AXIS));
                // Pick-block on the placed block must give back the same item with the same
                // components as the stack that was placed.
                assertTrue(ItemStack.isSameItemSameComponents(stack, placed.getBlock().getCloneItemStack(level, at, placed, false, player)));
                // Breaking the block must leave exactly one item entity within a block of at,
                // equal to the original stack. Discarding it keeps it from being counted in the
                // next iteration.
                player.gameMode.destroyBlock(at);
                List<ItemEntity> drops = level.getEntitiesOfClass(ItemEntity.class, new AABB(at).inflate(1));
                assertTrue(drops.size() == 1 && ItemStack.isSameItemSameComponents(stack, drops.get(0).getItem()), stack + " " + face);
                drops.get(0).discard();
            }
        }
    }

    @Test
    void theModsRelaysAndMachinesDropThemselvesInTheirWood() {
        ServerLevel level = TestWorld.level();
        // Every registered ShaftBlock plus the thirteen listed blocks. The assertion of 25
        // therefore expects twelve shaft blocks.
        Stream<Block> shafts = BuiltInRegistries.BLOCK.stream().filter(ShaftBlock.class::isInstance);
        Stream<Block> others = Stream.of(AllBlocks.COGWHEEL, AllBlocks.LARGE_COGWHEEL, AllBlocks.ANDESITE_CASING, AllBlocks.ANDESITE_ENCASED_SHAFT,
            AllBlocks.ANDESITE_ENCASED_COGWHEEL, AllBlocks.ANDESITE_ENCASED_LARGE_COGWHEEL, AllBlocks.ENCASED_CHAIN_DRIVE, AllBlocks.ROTATION_SPEED_CONTROLLER,
            AllBlocks.SEQUENCED_GEARSHIFT, AllBlocks.ENCASED_FAN, AllBlocks.FLUID_PIPE, AllBlocks.LARGE_WATER_WHEEL, AllBlocks.HUGE_WATER_WHEEL).map(e -> e.get());
        List<Block> blocks = Stream.concat(shafts, others).toList();
        assertEquals(25, blocks.size());
        for (Block block : blocks) {
            BlockState state = block.defaultBlockState();
            // Cherry is set only where the state has the wood property; the other blocks keep
            // their default state.
            state = state.hasProperty(WoodTint.WOOD) ? state.setValue(WoodTint.WOOD, Wood.CHERRY) : state;
            // No block entity is passed, so the drop must come from the state alone.
            List<ItemStack> drops = Block.getDrops(state, level, BlockPos.ZERO, null);
            assertTrue(drops.size() == 1 && ItemStack.isSameItemSameComponents(WoodTint.clone(block, state), drops.get(0)), block + " " + drops);
        }
        // A cherry gearbox on Y drops a gearbox, and on X or Z it drops a vertical gearbox. Either
        // way the cherry tint is kept.
        for (Axis axis : Axis.values()) {
            BlockState gearbox = AllBlocks.GEARBOX.getDefaultState().setValue(RotatedPillarKineticBlock.AXIS, axis).setValue(WoodTint.WOOD, Wood.CHERRY);
            ItemStack expected = WoodTint.stack(axis == Axis.Y ? AllBlocks.GEARBOX.get() : AllItems.VERTICAL_GEARBOX.get(), Wood.CHERRY, 1);
            assertTrue(ItemStack.isSameItemSameComponents(expected, Block.getDrops(gearbox, level, BlockPos.ZERO, null).get(0)), axis.toString());
        }
    }
}
