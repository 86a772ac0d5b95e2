package mod.workling.infrastructure.gametest.tests;

import java.util.ArrayList;
import java.util.List;

import mod.workling.AllBlocks;
import mod.workling.AllItems;
import mod.workling.Workling;
import mod.workling.content.equipment.tool.AllArmorMaterials;
import mod.workling.content.equipment.tool.AllToolMaterials;
import mod.workling.content.processing.advancedForge.AdvancedForgeBlock;
import mod.workling.content.processing.advancedForge.AdvancedForgeBlockEntity;
import mod.workling.content.processing.advancedForge.AdvancedForgePartBlock;
import mod.workling.content.processing.advancedForge.AdvancedForgeRecipes;
import mod.workling.content.processing.advancedForge.AdvancedForgeStructure;
import mod.workling.infrastructure.gametest.GameTest;
import mod.workling.infrastructure.gametest.GameTestGroup;
import mod.workling.infrastructure.gametest.WorklingGameTestHelper;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.ToolMaterial;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.equipment.ArmorMaterials;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.transfer.ResourceHandler;
import net.neoforged.neoforge.transfer.fluid.FluidResource;
import net.neoforged.neoforge.transfer.transaction.Transaction;

/**
 * Regression tests for the advanced forge (smelting, lava tank and inlets,
 * linking, breaking, forge recipes) and the prismatic gear.
 */
@GameTestGroup(path = "regressions")
public class TestRelease0223Forge {

	private static final Direction FACING = Direction.NORTH;

	/**
	 * All problems are joined into one failure message, so a single run reports every mismatch.
	 * The test succeeds only on an empty list.
	 */
	private static void finish(WorklingGameTestHelper helper, List<String> problems) {
		if (!problems.isEmpty())
			helper.fail(String.join("; ", problems));
		else
			helper.succeed();
	}

	/** Builds a complete advanced forge at the default platform position. */
	private static BlockPos build(WorklingGameTestHelper helper) {
		return build(helper, new BlockPos(2, 1, 2));
	}

	/** Builds a complete advanced forge at the given platform position; returns the master's position. */
	private static BlockPos build(WorklingGameTestHelper helper, BlockPos rel) {
		ServerLevel level = helper.getLevel();
		BlockPos origin = helper.absolutePos(rel);
		// The structure has twelve cells, 0 to 11. Each part carries its cell index and facing, so
		// the structure rebuilt here matches what placement would produce.
		for (int cell = 0; cell < AdvancedForgeStructure.CELLS; cell++) {
			// Cell 4 is the master, placed below.
			if (cell == AdvancedForgeStructure.MASTER)
				continue;
			// UPDATE_ALL notifies neighbours and sends the change to clients, as a normal placement
			// would.
			level.setBlock(AdvancedForgeStructure.cellPos(origin, FACING, cell), AllBlocks.ADVANCED_FORGE_PART
				.getDefaultState()
				.setValue(AdvancedForgePartBlock.FACING, FACING)
				.setValue(AdvancedForgePartBlock.CELL, cell), Block.UPDATE_ALL);
		}
		// The master's position comes from the same cell layout as the parts, and the method
		// returns it.
		BlockPos master =
			AdvancedForgeStructure.cellPos(origin, FACING, AdvancedForgeStructure.MASTER);
		level.setBlock(master,
			AllBlocks.ADVANCED_FORGE.getDefaultState().setValue(AdvancedForgeBlock.FACING, FACING), Block.UPDATE_ALL);
		return master;
	}

	/**
	 * Furnace recipes smelt in the forge on lava from a bucket: the bucket is
	 * emptied into the tank and the forge is lit while lava is left.
	 */
	@GameTest(template = "empty_platform", timeoutTicks = 600)
	public static void advancedForgeSmeltsFurnaceRecipesOnLava(WorklingGameTestHelper helper) {
		BlockPos masterPos = build(helper);
		// The cast assumes the master holds an advanced forge entity. The null check fails the
		// test cleanly instead of throwing.
		AdvancedForgeBlockEntity forge = (AdvancedForgeBlockEntity) helper.getLevel()
			.getBlockEntity(masterPos);
		if (forge == null) {
			helper.fail("no forge block entity");
			return;
		}

		// Slot 0 holds the fuel item; the forge empties the lava bucket from it into the tank.
		forge.inventory.setStack(AdvancedForgeBlockEntity.BUCKET_SLOT, new ItemStack(Items.LAVA_BUCKET));
		forge.inventory.setStack(AdvancedForgeBlockEntity.inputSlot(0, 0),
			new ItemStack(Items.RAW_IRON, 2));
		// Forge II, third input position; its result goes to outputSlot(1).
		forge.inventory.setStack(AdvancedForgeBlockEntity.inputSlot(1, 2), new ItemStack(Items.SAND, 2));

		helper.runAfterDelay(500, () -> {
			List<String> problems = new ArrayList<>();

			ItemStack iron = forge.inventory.getStack(AdvancedForgeBlockEntity.outputSlot(0));
			ItemStack glass = forge.inventory.getStack(AdvancedForgeBlockEntity.outputSlot(1));
			if (!iron.is(Items.IRON_INGOT) || iron.getCount() != 2)
				problems.add("forge I -> " + iron);
			if (!glass.is(Items.GLASS) || glass.getCount() != 2)
				problems.add("forge II -> " + glass);

			// Emptying the bucket into the tank must leave an empty bucket behind in slot 0.
			if (!forge.inventory.getStack(AdvancedForgeBlockEntity.BUCKET_SLOT)
				.is(Items.BUCKET))
				problems.add("bucket slot -> " + forge.inventory.getStack(AdvancedForgeBlockEntity.BUCKET_SLOT));

			int lava = forge.tank.getFluidAmount();
			// The bucket gives 1000 mB and each smelted item burns 10 mB, so four items (2 raw
			// iron, 2 sand) leave 1000 - 4 × 10 = 960.
			if (lava != 960)
				problems.add("lava left " + lava);

			// The forge must still be lit, because lava is left in the tank.
			if (!helper.getLevel()
				.getBlockState(masterPos)
				.getValue(AdvancedForgeBlock.LIT))
				problems.add("not lit with lava in the tank");

			finish(helper, problems);
		});
	}

	/**
	 * Same-result grouping: several inputs of one forge that make the same
	 * result are all smelted.
	 */
	@GameTest(template = "empty_platform", timeoutTicks = 400)
	public static void advancedForgeBatchesSameResult(WorklingGameTestHelper helper) {
		BlockPos masterPos = build(helper);
		AdvancedForgeBlockEntity forge = (AdvancedForgeBlockEntity) helper.getLevel()
			.getBlockEntity(masterPos);
		if (forge == null) {
			helper.fail("no forge block entity");
			return;
		}

		forge.inventory.setStack(AdvancedForgeBlockEntity.BUCKET_SLOT, new ItemStack(Items.LAVA_BUCKET));
		// Raw iron, deepslate iron ore and plain iron ore all make iron ingots.
		forge.inventory.setStack(AdvancedForgeBlockEntity.inputSlot(0, 0),
			new ItemStack(Items.IRON_ORE));
		forge.inventory.setStack(AdvancedForgeBlockEntity.inputSlot(0, 1),
			new ItemStack(Items.RAW_IRON));
		forge.inventory.setStack(AdvancedForgeBlockEntity.inputSlot(0, 2),
			new ItemStack(Items.DEEPSLATE_IRON_ORE));

		helper.runAfterDelay(300, () -> {
			List<String> problems = new ArrayList<>();
			ItemStack iron = forge.inventory.getStack(AdvancedForgeBlockEntity.outputSlot(0));
			if (!iron.is(Items.IRON_INGOT) || iron.getCount() != 3)
				problems.add("forge I -> " + iron);
			for (int i = 0; i < AdvancedForgeBlockEntity.INPUTS_PER_FORGE; i++)
				if (!forge.inventory.getStack(AdvancedForgeBlockEntity.inputSlot(0, i))
					.isEmpty())
					problems.add("slot " + i + " left "
						+ forge.inventory.getStack(AdvancedForgeBlockEntity.inputSlot(0, i)));
			int lava = forge.tank.getFluidAmount();
			// Same rate as the single-result test: three items at 10 mB each leave 1000 - 3 × 10 =
			// 970.
			if (lava != 970)
				problems.add("lava left " + lava);
			finish(helper, problems);
		});
	}

	/** The prismatic tools and armour have recipes, and their stats match netherite. */
	@GameTest(template = "empty_platform", timeoutTicks = 20)
	public static void prismaticGearRecipesAndStats(WorklingGameTestHelper helper) {
		List<String> problems = new ArrayList<>();
		RecipeManager recipes = helper.getLevel()
			.getServer()
			.getRecipeManager();
		// Both tools and armour are looked up under crafting/tools/prismatic_<name>.
		for (String n : new String[] { "pickaxe", "axe", "shovel", "hoe", "sword", "spear", "helmet",
			"chestplate", "leggings", "boots" }) {
			ResourceKey<Recipe<?>> key = ResourceKey.create(Registries.RECIPE,
				Workling.asResource("crafting/tools/prismatic_" + n));
			if (recipes.byKey(key)
				.isEmpty())
				problems.add("no recipe for prismatic_" + n);
		}
		if (AllToolMaterials.PRISMATIC.durability() != ToolMaterial.NETHERITE.durability())
			problems.add("tool durability differs from netherite");
		// The whole defense map must match netherite, not a single armour slot.
		if (!AllArmorMaterials.PRISMATIC.defense()
			.equals(ArmorMaterials.NETHERITE.defense()))
			problems.add("armor defense differs from netherite");
		finish(helper, problems);
	}

	/** Smelt recipes need lava in the tank; without it the slot stalls (status 2). */
	@GameTest(template = "empty_platform", timeoutTicks = 300)
	public static void advancedForgeNeedsLava(WorklingGameTestHelper helper) {
		BlockPos masterPos = build(helper);
		AdvancedForgeBlockEntity forge = (AdvancedForgeBlockEntity) helper.getLevel()
			.getBlockEntity(masterPos);

		// No lava bucket is placed in slot 0, so the tank stays empty for the whole test.
		forge.inventory.setStack(AdvancedForgeBlockEntity.inputSlot(2, 0),
			new ItemStack(Items.RAW_GOLD, 1));

		helper.runAfterDelay(250, () -> {
			List<String> problems = new ArrayList<>();
			if (!forge.inventory.getStack(AdvancedForgeBlockEntity.outputSlot(2))
				.isEmpty())
				problems.add("smelted without lava");
			// Status 2 is the stalled state this test expects for forge III.
			if (forge.getStatus(2) != AdvancedForgeBlockEntity.STATUS_WAITING)
				problems.add("status " + forge.getStatus(2));
			if (helper.getLevel()
				.getBlockState(masterPos)
				.getValue(AdvancedForgeBlock.LIT))
				problems.add("lit without lava");
			finish(helper, problems);
		});
	}

	/**
	 * The lava inlets: the top of the rear cells takes lava only, the bottom
	 * back cells take a pipe from below, and the other faces take no fluid.
	 */
	@GameTest(template = "empty_platform", timeoutTicks = 20)
	public static void advancedForgeLavaInlet(WorklingGameTestHelper helper) {
		List<String> problems = new ArrayList<>();
		ServerLevel level = helper.getLevel();
		BlockPos masterPos = build(helper);
		// This maps the master back to the origin that cellPos expects, so the same cell indices
		// can be used.
		BlockPos origin = AdvancedForgeStructure.originFromCell(masterPos, FACING, AdvancedForgeStructure.MASTER);

		// The rear row collects — and only lava, through the top.
		for (int cell : new int[] { AdvancedForgeStructure.INLET_WEST, AdvancedForgeStructure.INLET_EAST }) {
			BlockPos inlet = AdvancedForgeStructure.cellPos(origin, FACING, cell);
			ResourceHandler<FluidResource> top =
				level.getCapability(Capabilities.Fluid.BLOCK, inlet, Direction.UP);
			if (top == null) {
				problems.add("no inlet on cell " + cell);
				continue;
			}
			// Water is tried first in the same transaction; a non-zero result means the inlet
			// accepts non-lava fluid. The commit keeps the lava for the tank check at the end.
			try (Transaction t = Transaction.openRoot()) {
				if (top.insert(FluidResource.of(Fluids.WATER), 1000, t) != 0)
					problems.add("cell " + cell + " took water");
				if (top.insert(FluidResource.of(Fluids.LAVA), 1000, t) != 1000)
					problems.add("cell " + cell + " refused lava");
				t.commit();
			}
			// The side stays a wall.
			if (level.getCapability(Capabilities.Fluid.BLOCK, inlet, Direction.NORTH) != null)
				problems.add("cell " + cell + " takes fluid from the side");
		}

		// The bottom row (cells 0-3): only the back cells take a pipe from below.
		for (int cell = 0; cell < 4; cell++) {
			ResourceHandler<FluidResource> bottom =
				level.getCapability(Capabilities.Fluid.BLOCK,
					AdvancedForgeStructure.cellPos(origin, FACING, cell), Direction.DOWN);
			// Only cells 2 and 3 of the bottom row are back cells; cells 0 and 1 must expose no
			// handler from below.
			boolean back = cell == AdvancedForgeStructure.FAN_WEST || cell == AdvancedForgeStructure.FAN_EAST;
			if (!back) {
				if (bottom != null)
					problems.add("front cell " + cell + " takes a pipe from below");
			} else if (bottom == null) {
				problems.add("no pipe from below on cell " + cell);
			} else {
				try (Transaction t = Transaction.openRoot()) {
					if (bottom.insert(FluidResource.of(Fluids.LAVA), 100, t) != 100)
						problems.add("cell " + cell + " refused lava from below");
					t.commit();
				}
			}
		}

		// The front top cell takes no fluid from above.
		BlockPos front = AdvancedForgeStructure.cellPos(origin, FACING, 8);
		if (level.getCapability(Capabilities.Fluid.BLOCK, front, Direction.UP) != null)
			problems.add("front top cell takes fluid");

		AdvancedForgeBlockEntity forge =
			(AdvancedForgeBlockEntity) level.getBlockEntity(masterPos);
		// Each rear top inlet took 1000 mB and each back bottom cell took 100 mB, all into the one
		// master tank: 2 × 1000 + 2 × 100 = 2200. This holds only because every transaction above
		// was committed.
		if (forge.tank.getFluidAmount() != 2200)
			problems.add("tank " + forge.tank.getFluidAmount());
		FluidStack in = forge.tank.getFluid();
		if (!in.is(Fluids.LAVA))
			problems.add("tank holds " + in);
		finish(helper, problems);
	}

	/**
	 * Breaking one part removes the whole structure and drops the forge item
	 * together with its contents.
	 */
	@GameTest(template = "empty_platform", timeoutTicks = 40)
	public static void advancedForgeBreaksWhole(WorklingGameTestHelper helper) {
		ServerLevel level = helper.getLevel();
		BlockPos masterPos = build(helper);
		BlockPos origin = AdvancedForgeStructure.originFromCell(masterPos, FACING, AdvancedForgeStructure.MASTER);

		// No null check here, so a missing block entity throws instead of failing with a message.
		AdvancedForgeBlockEntity forge =
			(AdvancedForgeBlockEntity) level.getBlockEntity(masterPos);
		forge.inventory.setStack(AdvancedForgeBlockEntity.inputSlot(1, 1),
			new ItemStack(Items.COBBLESTONE, 5));

		// Break the rear-right part from the outside.
		level.destroyBlock(AdvancedForgeStructure.cellPos(origin, FACING, AdvancedForgeStructure.INLET_EAST), true);

		// The test waits a few ticks so that removing the other cells and dropping the items have
		// taken effect.
		helper.runAfterDelay(5, () -> {
			List<String> problems = new ArrayList<>();
			for (BlockPos cell : AdvancedForgeStructure.allCells(origin, FACING))
				if (!level.getBlockState(cell)
					.isAir())
					problems.add(helper.relativePos(cell) + " -> "
						+ level.getBlockState(cell));

			// Both the forge item and the contents must have dropped nearby.
			List<ItemEntity> items = level.getEntitiesOfClass(ItemEntity.class,
				new AABB(origin).inflate(4));
			// The search box is the origin inflated by 4 blocks, so it covers drops from every
			// cell.
			boolean forgeItem = items.stream()
				.anyMatch(e -> e.getItem()
					.is(AllBlocks.ADVANCED_FORGE.asItem()));
			boolean cobble = items.stream()
				.anyMatch(e -> e.getItem()
					.is(Items.COBBLESTONE));
			if (!forgeItem)
				problems.add("no forge item dropped");
			if (!cobble)
				problems.add("contents not dropped");
			finish(helper, problems);
		});
	}

	/**
	 * Two forges side by side share one lava pool: lava poured into the west
	 * inlet is split across both tanks, and a pull from it drains both.
	 */
	@GameTest(template = "empty_platform", timeoutTicks = 60)
	public static void advancedForgesSideBySideShareLava(WorklingGameTestHelper helper) {
		BlockPos west = build(helper, new BlockPos(2, 1, 2));
		// Two blocks east of the first platform, so the two structures stand side by side.
		BlockPos east = build(helper, new BlockPos(4, 1, 2));

		// Lava is poured only after 25 ticks, giving the two forges time to link before the pool
		// is tested.
		helper.runAfterDelay(25, () -> {
			List<String> problems = new ArrayList<>();
			ServerLevel level = helper.getLevel();
			BlockPos origin = AdvancedForgeStructure.originFromCell(west, FACING, AdvancedForgeStructure.MASTER);
			BlockPos inlet = AdvancedForgeStructure.cellPos(origin, FACING, AdvancedForgeStructure.INLET_WEST);
			ResourceHandler<FluidResource> h =
				level.getCapability(Capabilities.Fluid.BLOCK, inlet, Direction.UP);
			if (h == null) {
				problems.add("no inlet");
			} else {
				try (Transaction t = Transaction.openRoot()) {
					// 101 mB: an odd amount, so one tank gets the extra mB.
					int in = h.insert(FluidResource.of(Fluids.LAVA), 101, t);
					if (in != 101)
						problems.add("took " + in);
					t.commit();
				}
				int a = ((AdvancedForgeBlockEntity) level.getBlockEntity(west)).tank.getFluidAmount();
				int b = ((AdvancedForgeBlockEntity) level.getBlockEntity(east)).tank.getFluidAmount();
				// 50 each, the odd mB in the west.
				if (a != 51 || b != 50)
					problems.add("west " + a + " east " + b);

				// A pull through the west inlet drains the west tank first,
				// then the east one.
				try (Transaction t = Transaction.openRoot()) {
					// The extract reads from index 0 of the west inlet's handler, which stands for
					// the shared pool.
					int out = h.extract(0, FluidResource.of(Fluids.LAVA), 80, t);
					if (out != 80)
						problems.add("pulled " + out);
					t.commit();
				}
				a = ((AdvancedForgeBlockEntity) level.getBlockEntity(west)).tank.getFluidAmount();
				b = ((AdvancedForgeBlockEntity) level.getBlockEntity(east)).tank.getFluidAmount();
				// The pull of 80 takes all 51 from the west tank, then the other 29 from the east
				// tank's 50, leaving 0 and 21.
				if (a != 0 || b != 21)
					problems.add("after pulling: west " + a + " east " + b);

				// …and the inlet itself reports the whole pool.
				if (h.getAmountAsLong(0) != 21)
					problems.add("inlet shows " + h.getAmountAsLong(0) + " after the west one emptied");
			}
			finish(helper, problems);
		});
	}

	/**
	 * Raw radiance and raw shadow refine in the forge only with a Tier-II
	 * recipe (tier 1).
	 */
	@GameTest(template = "empty_platform", timeoutTicks = 20)
	public static void advancedForgeRawEndMaterialsNeedTierII(WorklingGameTestHelper helper) {
		List<String> problems = new ArrayList<>();
		BlockPos master = build(helper);
		AdvancedForgeBlockEntity forge =
			(AdvancedForgeBlockEntity) helper.getLevel().getBlockEntity(master);
		for (List<Item> pair : List.of(
			List.of(AllItems.RAW_RADIANCE.get(), AllItems.REFINED_RADIANCE.get()),
			List.of(AllItems.RAW_SHADOW.get(), AllItems.SHADOW_STEEL.get()))) {
			forge.inventory.setStack(AdvancedForgeBlockEntity.inputSlot(0, 1),
				new ItemStack(pair.get(0)));
			AdvancedForgeRecipes.Match match =
				AdvancedForgeRecipes.find(helper.getLevel(), forge.inventory, 0, ItemStack.EMPTY);
			if (match == null || !match.result()
				.is(pair.get(1)) || match.tier() != AdvancedForgeRecipes.TIER_II)
				problems.add(pair.get(0) + " -> "
					+ (match == null ? "nothing" : match.result() + " tier " + match.tier()));
		}
		// The input is cleared so no stray item is left behind when the test finishes.
		forge.inventory.setStack(AdvancedForgeBlockEntity.inputSlot(0, 1), ItemStack.EMPTY);
		finish(helper, problems);
	}

	/** The prismatic alloy needs all three inputs and a Tier-III recipe (tier 2). */
	@GameTest(template = "empty_platform", timeoutTicks = 20)
	public static void advancedForgePrismaticAlloyNeedsTierIII(WorklingGameTestHelper helper) {
		List<String> problems = new ArrayList<>();
		BlockPos master = build(helper);
		AdvancedForgeBlockEntity forge =
			(AdvancedForgeBlockEntity) helper.getLevel().getBlockEntity(master);
		forge.inventory.setStack(AdvancedForgeBlockEntity.inputSlot(1, 0),
			new ItemStack(Items.IRON_INGOT));
		forge.inventory.setStack(AdvancedForgeBlockEntity.inputSlot(1, 1),
			AllItems.REFINED_RADIANCE.asStack());
		ServerLevel level = helper.getLevel();
		// With two of the three inputs present, no recipe may match at all.
		AdvancedForgeRecipes.Match none =
			AdvancedForgeRecipes.find(level, forge.inventory, 1, ItemStack.EMPTY);
		if (none != null)
			problems.add("two of three inputs made " + none.result());
		forge.inventory.setStack(AdvancedForgeBlockEntity.inputSlot(1, 2),
			AllItems.SHADOW_STEEL.asStack());
		AdvancedForgeRecipes.Match match =
			AdvancedForgeRecipes.find(level, forge.inventory, 1, ItemStack.EMPTY);
		if (match == null || !match.result()
			.is(AllItems.PRISMATIC_ALLOY.get())
			|| match.slots().length != 3 || match.tier() != AdvancedForgeRecipes.TIER_III)
			problems.add("prismatic -> "
				+ (match == null ? "nothing" : match.result() + " tier " + match.tier()));
		finish(helper, problems);
	}

	/**
	 * Side pipes into the west forge's inlet fill its tank, the two forges
	 * link to each other, and no side pipe shows without a pipe there.
	 */
	@GameTest(template = "empty_platform", timeoutTicks = 80)
	public static void advancedForgeReservoirLinkAndSidePipes(WorklingGameTestHelper helper) {
		BlockPos west = build(helper, new BlockPos(2, 1, 2));
		BlockPos east = build(helper, new BlockPos(4, 1, 2));
		ServerLevel level = helper.getLevel();
		BlockPos origin = AdvancedForgeStructure.originFromCell(west, FACING, AdvancedForgeStructure.MASTER);
		BlockPos inlet = AdvancedForgeStructure.cellPos(origin, FACING, AdvancedForgeStructure.INLET_WEST);

		List<String> problems = new ArrayList<>();
		// Both delayed tasks add to this one list, and only the later task calls finish. Problems
		// from the pouring step therefore show up in that final report.
		helper.runAfterDelay(25, () -> {
			// Pipes from the west and the south side pour lava into the inlet.
			for (Direction side : new Direction[] { Direction.WEST, Direction.SOUTH }) {
				ResourceHandler<FluidResource> h =
					level.getCapability(Capabilities.Fluid.BLOCK, inlet, side);
				if (h == null) {
					problems.add("west inlet takes no pipe from " + side);
				} else {
					try (Transaction t = Transaction.openRoot()) {
						// The amount taken is not checked here; the west tank's total is checked
						// at tick 35.
						h.insert(FluidResource.of(Fluids.LAVA), 1500, t);
						t.commit();
					}
				}
			}
			// …but not from the front.
			if (level.getCapability(Capabilities.Fluid.BLOCK, inlet, Direction.NORTH) != null)
				problems.add("west inlet takes a pipe from the front");
		});

		helper.runAfterDelay(35, () -> {
			BlockState ws = level.getBlockState(west);
			BlockState es = level.getBlockState(east);
			// Each forge links only toward the other: the west forge only to the east, and the
			// east forge only to the west.
			if (ws.getValue(AdvancedForgeBlock.LINK_WEST)
				|| !ws.getValue(AdvancedForgeBlock.LINK_EAST))
				problems.add("west forge links " + ws);
			if (!es.getValue(AdvancedForgeBlock.LINK_WEST)
				|| es.getValue(AdvancedForgeBlock.LINK_EAST))
				problems.add("east forge links " + es);
			// The west tank holds 1500 mB and its reservoir shows level 4.
			int a = ((AdvancedForgeBlockEntity) level.getBlockEntity(west)).tank.getFluidAmount();
			// 1500 mB must show as reservoir level 4.
			if (a != 1500 || ws.getValue(AdvancedForgeBlock.LAVA_LEVEL) != 4)
				problems.add("tank " + a + " reservoir "
					+ ws.getValue(AdvancedForgeBlock.LAVA_LEVEL));
			// No side pipe shows without a pipe next to it.
			if (ws.getValue(AdvancedForgeBlock.PIPE_WEST) != AdvancedForgeBlock.SidePipe.NONE)
				problems.add("side pipe without a pipe: " + ws.getValue(AdvancedForgeBlock.PIPE_WEST));
			finish(helper, problems);
		});
	}

}
