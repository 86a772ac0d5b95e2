/*
 * Regression game tests for the Builder golem's recipes and construction. Two tests use the shared
 * ingredients() grid for the construction block. One checks that the grid crafts that block both
 * by normal lookup and through the crafter, and that it is not flagged to be ignored by
 * automation. The other checks that a stick in the scaffold slot matches no recipe. The third
 * checks the revival pumpkin recipe, then builds a Builder, discards its entity and places the
 * revival pumpkin. It expects the same chest to hold a different Builder instance afterwards.
 */
package mod.workling.infrastructure.gametest.tests;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import mod.workling.AllBlocks;
import mod.workling.AllItems;
import mod.workling.AllRecipeTypes;
import mod.workling.content.equipment.andesiteGolem.AndesiteGolem;
import mod.workling.content.equipment.andesiteGolem.AndesiteGolemChestBlockEntity;
import mod.workling.content.equipment.andesiteGolem.AndesiteGolemSpawning;
import mod.workling.content.equipment.andesiteGolem.BuilderGolem;
import mod.workling.infrastructure.gametest.GameTest;
import mod.workling.infrastructure.gametest.GameTestGroup;
import mod.workling.infrastructure.gametest.WorklingGameTestHelper;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CrafterBlock;
import net.minecraft.world.level.block.entity.BlockEntity;

@GameTestGroup(path = "regressions")
public class TestBuilderRecipe {
	/**
	 * Returns a new mutable list on each call, so callers may change slots. CraftingInput.of(3, 3)
	 * reads it row by row: alloy, iron block, alloy; schematic table, weighted ejector, andesite
	 * scaffold; alloy, iron block, alloy. Index 5 is the scaffold.
	 */
	private static List<ItemStack> ingredients() {
		List<ItemStack> stacks = new ArrayList<>();
		stacks.add(new ItemStack(AllItems.ANDESITE_ALLOY.get()));
		stacks.add(new ItemStack(Items.IRON_BLOCK));
		stacks.add(new ItemStack(AllItems.ANDESITE_ALLOY.get()));
		stacks.add(new ItemStack(AllBlocks.SCHEMATIC_TABLE.get()));
		stacks.add(new ItemStack(AllBlocks.WEIGHTED_EJECTOR.get()));
		stacks.add(new ItemStack(AllBlocks.ANDESITE_SCAFFOLD.get()));
		stacks.add(new ItemStack(AllItems.ANDESITE_ALLOY.get()));
		stacks.add(new ItemStack(Items.IRON_BLOCK));
		stacks.add(new ItemStack(AllItems.ANDESITE_ALLOY.get()));
		return stacks;
	}

	@GameTest(template = "empty_platform")
	public static void oneScaffoldCraftsNormally(WorklingGameTestHelper helper) {
		ServerLevel level = helper.getLevel();
		CraftingInput input = CraftingInput.of(3, 3, ingredients());
		Optional<RecipeHolder<CraftingRecipe>> recipe = level.recipeAccess().getRecipeFor(RecipeType.CRAFTING, input, level);
		// Fails if the recipe is missing, if it assembles to something other than the construction
		// block, if it is flagged to be ignored in automation, or if the vanilla crafter finds no
		// result for the same grid.
		if (recipe.isEmpty()
				|| ! recipe.get().value().assemble(input).is(AllBlocks.BUILDER_GOLEM_CONSTRUCTION_BLOCK.get().asItem())
				|| AllRecipeTypes.shouldIgnoreInAutomation(recipe.get())
				|| CrafterBlock.getPotentialResults(level, input).isEmpty()
		) {
			helper.fail("one-scaffolding Builder recipe is missing or excluded from ordinary crafting");
			// Without this return, succeed would also run after fail.
			return;
		}
		helper.succeed();
	}

	@GameTest(template = "empty_platform")
	public static void wrongIngredientDoesNotCraft(WorklingGameTestHelper helper) {
		ServerLevel level = helper.getLevel();
		List<ItemStack> stacks = ingredients();
		// Swaps the scaffold, at the right end of the middle row, for a stick. The test passes
		// only when no crafting recipe at all matches.
		stacks.set(5, new ItemStack(Items.STICK));
		if (level.recipeAccess().getRecipeFor(RecipeType.CRAFTING, CraftingInput.of(3, 3, stacks), level).isPresent())
			helper.fail("Builder recipe accepted a stick in the scaffold slot");
		else helper.succeed();
	}

	@GameTest(template = "empty_platform")
	public static void builderRevivalRecipeAndIdentity(WorklingGameTestHelper helper) {
		ServerLevel level = helper.getLevel();
		// Row by row: three alloys; alloy, carved pumpkin, alloy; iron ingot, schematic table,
		// iron ingot.
		List<ItemStack> stacks = List.of(
				AllItems.ANDESITE_ALLOY.asStack(),
				AllItems.ANDESITE_ALLOY.asStack(),
				AllItems.ANDESITE_ALLOY.asStack(),
				AllItems.ANDESITE_ALLOY.asStack(),
				new ItemStack(Items.CARVED_PUMPKIN),
				AllItems.ANDESITE_ALLOY.asStack(),
				new ItemStack(Items.IRON_INGOT),
				new ItemStack(AllBlocks.SCHEMATIC_TABLE.get()),
				new ItemStack(Items.IRON_INGOT)
		);
		Optional<RecipeHolder<CraftingRecipe>> recipe = level.recipeAccess()
				.getRecipeFor(RecipeType.CRAFTING, CraftingInput.of(3, 3, stacks), level);
		// assemble gets a new CraftingInput built from the same stacks as the one used for
		// matching.
		if (recipe.isEmpty() || !recipe.get().value().assemble(CraftingInput.of(3, 3, stacks))
				.is(AllBlocks.BUILDER_REVIVAL_PUMPKIN.get().asItem())) {
			helper.fail("Builder revival recipe is missing or incorrect");
			return;
		}

		// These positions are relative to the test structure; absolutePos converts them wherever
		// the level is read directly.
		BlockPos home = new BlockPos(2, 1, 2);
		BlockPos top = home.above();
		helper.setBlock(home, AllBlocks.BUILDER_GOLEM_CONSTRUCTION_BLOCK.getDefaultState());
		helper.setBlock(top, Blocks.CARVED_PUMPKIN);
		// trySpawn runs only if the pumpkin is actually on top of the block. The check below
		// expects a successful spawn to leave the Builder chest at home.
		if (level.getBlockState(helper.absolutePos(top)).is(Blocks.CARVED_PUMPKIN))
			AndesiteGolemSpawning.trySpawn(level, helper.absolutePos(top));
		if (!level.getBlockState(helper.absolutePos(home)).is(AllBlocks.BUILDER_GOLEM_CHEST.get())) {
			helper.fail("Builder construction did not create its chest");
			return;
		}
		// The chest block state confirmed above is what this cast relies on.
		AndesiteGolemChestBlockEntity chest = (AndesiteGolemChestBlockEntity) helper.getBlockEntity(home, BlockEntity.class);
		AndesiteGolem first = chest.getGolem();
		if (!(first instanceof BuilderGolem)) {
			helper.fail("Builder entity missing from construction");
			return;
		}
		// Releases the first golem from the chest and discards it. Placing the revival pumpkin
		// must then give the chest a Builder that is not that discarded instance.
		chest.releaseGolem();
		first.discard();
		helper.setBlock(top, AllBlocks.BUILDER_REVIVAL_PUMPKIN.getDefaultState());
		if (chest.getGolem() instanceof BuilderGolem && chest.getGolem() != first)
			helper.succeed();
		else helper.fail("Builder revival did not restore its own entity");
	}
}
