// Stand-in for Minecraft's Items: the vanilla items the mod and its tests use.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.material.Fluids;

public final class Items {
	public static final Item AIR = register("air", new Item(new Item.Properties()));

	static {
		for (Block block : Blocks.all())
			if (block != Blocks.AIR && !(block instanceof LiquidBlock))
				register(BuiltInRegistries.BLOCK.getKey(block).getPath(), new BlockItem(block, new Item.Properties().useBlockDescriptionPrefix()));
		// Only the planks and wooden slab tags are bound, and in code, while Minecraft fills item
		// tags from data packs when they load.
		for (String wood : Blocks.WOODS) {
			BuiltInRegistries.ITEM.bindTag(ItemTags.PLANKS, byName(wood + "_planks"));
			BuiltInRegistries.ITEM.bindTag(ItemTags.WOODEN_SLABS, byName(wood + "_slab"));
		}
	}

	public static final Item STONE = Blocks.STONE.asItem();
	public static final Item COBBLESTONE = Blocks.COBBLESTONE.asItem();
	public static final Item SAND = Blocks.SAND.asItem();
	public static final Item GRAVEL = Blocks.GRAVEL.asItem();
	public static final Item GLASS = Blocks.GLASS.asItem();
	public static final Item IRON_ORE = Blocks.IRON_ORE.asItem();
	public static final Item DEEPSLATE_IRON_ORE = Blocks.DEEPSLATE_IRON_ORE.asItem();
	public static final Item IRON_BLOCK = Blocks.IRON_BLOCK.asItem();
	public static final Item OBSIDIAN = Blocks.OBSIDIAN.asItem();
	public static final Item ICE = Blocks.ICE.asItem();
	public static final Item PACKED_ICE = Blocks.PACKED_ICE.asItem();
	public static final Item MAGMA_BLOCK = Blocks.MAGMA_BLOCK.asItem();
	public static final Item GLOWSTONE = Blocks.GLOWSTONE.asItem();
	public static final Item CARVED_PUMPKIN = Blocks.CARVED_PUMPKIN.asItem();
	public static final Item STRIPPED_OAK_LOG = Blocks.STRIPPED_OAK_LOG.asItem();
	public static final Item STRIPPED_BIRCH_WOOD = Blocks.STRIPPED_BIRCH_WOOD.asItem();
	public static final Item STRIPPED_CRIMSON_STEM = Blocks.STRIPPED_CRIMSON_STEM.asItem();
	public static final Item STRIPPED_WARPED_STEM = Blocks.STRIPPED_WARPED_STEM.asItem();
	public static final Item STICK = register("stick", new Item(new Item.Properties()));
	public static final Item DIAMOND = register("diamond", new Item(new Item.Properties()));
	public static final Item IRON_INGOT = register("iron_ingot", new Item(new Item.Properties()));
	public static final Item GOLD_INGOT = register("gold_ingot", new Item(new Item.Properties()));
	public static final Item RAW_IRON = register("raw_iron", new Item(new Item.Properties()));
	public static final Item RAW_GOLD = register("raw_gold", new Item(new Item.Properties()));
	public static final Item LEATHER = register("leather", new Item(new Item.Properties()));
	public static final Item BREAD = register("bread", new Item(new Item.Properties().food(new FoodProperties(5, .6f, false))));
	public static final Item SHEARS = register("shears", new ShearsItem(new Item.Properties().stacksTo(1)));
	/**
	 * The pickaxes are plain items in this stub, with no tool or damage components, unlike
	 * Minecraft's.
	 */
	public static final Item IRON_PICKAXE = register("iron_pickaxe", new Item(new Item.Properties().stacksTo(1)));
	public static final Item DIAMOND_PICKAXE = register("diamond_pickaxe", new Item(new Item.Properties().stacksTo(1)));
	public static final Item NETHERITE_PICKAXE = register("netherite_pickaxe", new Item(new Item.Properties().stacksTo(1)));
	public static final Item BUCKET = register("bucket", new Item(new Item.Properties().stacksTo(16)));
	public static final Item WATER_BUCKET = register("water_bucket", new BucketItem(Fluids.WATER, new Item.Properties().stacksTo(1)));
	public static final Item LAVA_BUCKET = register("lava_bucket", new BucketItem(Fluids.LAVA, new Item.Properties().stacksTo(1)));

	private Items() { }
	private static Item byName(String name) { return BuiltInRegistries.ITEM.getValue(Identifier.withDefaultNamespace(name)); }

	private static Item register(String name, Item item) {
		return Registry.register(BuiltInRegistries.ITEM, Identifier.withDefaultNamespace(name), item);
	}
}
