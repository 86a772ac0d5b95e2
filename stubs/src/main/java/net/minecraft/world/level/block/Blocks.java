// Stand-in for Minecraft's Blocks: the vanilla blocks the mod and its tests use.
package net.minecraft.world.level.block;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.material.Fluids;

public final class Blocks {
	public static final List<String> WOODS = List.of("oak", "spruce", "birch", "jungle", "acacia", "cherry", "dark_oak", "pale_oak", "mangrove", "bamboo", "crimson", "warped");
	public static final Block AIR = register("air", new AirBlock(Properties.of().replaceable().noCollision().noLootTable()));
	/**
	 * These are plain Blocks with default properties, not Minecraft's own subclasses with their
	 * state properties.
	 */
	public static final Block STONE = register("stone");
	public static final Block GRASS_BLOCK = register("grass_block");
	public static final Block DIRT = register("dirt");
	public static final Block PODZOL = register("podzol");
	public static final Block DIRT_PATH = register("dirt_path");
	public static final Block COBBLESTONE = register("cobblestone");
	public static final Block SAND = register("sand");
	public static final Block GRAVEL = register("gravel");
	public static final Block GLASS = register("glass");
	public static final Block IRON_ORE = register("iron_ore");
	public static final Block DEEPSLATE_IRON_ORE = register("deepslate_iron_ore");
	public static final Block IRON_BLOCK = register("iron_block");
	public static final Block OBSIDIAN = register("obsidian");
	public static final Block END_STONE = register("end_stone");
	public static final Block ICE = register("ice");
	public static final Block PACKED_ICE = register("packed_ice");
	public static final Block MAGMA_BLOCK = register("magma_block");
	public static final Block GLOWSTONE = register("glowstone");
	public static final Block CARVED_PUMPKIN = register("carved_pumpkin");
	public static final Block STRIPPED_OAK_LOG = register("stripped_oak_log");
	public static final Block STRIPPED_BIRCH_WOOD = register("stripped_birch_wood");
	public static final Block STRIPPED_CRIMSON_STEM = register("stripped_crimson_stem");
	public static final Block STRIPPED_WARPED_STEM = register("stripped_warped_stem");
	public static final LiquidBlock WATER = register("water", new LiquidBlock(Fluids.WATER, Properties.of()));
	public static final LiquidBlock LAVA = register("lava", new LiquidBlock(Fluids.LAVA, Properties.of()));

	static {
		for (String wood : WOODS) {
			// Every wood gets WOOD sound and a plain Block slab here, whereas Minecraft gives
			// cherry, bamboo and the nether stems other sound types and makes slabs SlabBlocks.
			register(wood + "_planks", new Block(Properties.of().sound(SoundType.WOOD)));
			register(wood + "_slab", new Block(Properties.of().sound(SoundType.WOOD)));
		}
	}

	private Blocks() { }

	public static Iterable<Block> all() { return BuiltInRegistries.BLOCK; }
	private static Block register(String name) { return register(name, new Block(Properties.of())); }

	private static <T extends Block> T register(String name, T block) {
		return Registry.register(BuiltInRegistries.BLOCK, Identifier.withDefaultNamespace(name), block);
	}
}
