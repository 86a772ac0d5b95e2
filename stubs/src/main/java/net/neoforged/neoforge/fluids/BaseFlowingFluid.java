// Stand-in for NeoForge's BaseFlowingFluid: a flowing fluid configured by Properties.
package net.neoforged.neoforge.fluids;

import java.util.function.Supplier;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;

public abstract class BaseFlowingFluid extends FlowingFluid {
	private final Properties properties;

	protected BaseFlowingFluid(Properties properties) { this.properties = properties; }
	@Override public FluidType getFluidType() { return properties.fluidType.get(); }
	@Override public Fluid getFlowing() { return properties.flowing.get(); }
	@Override public Fluid getSource() { return properties.source.get(); }
	@Override public Item getBucket() { return properties.bucket == null ? Items.AIR : properties.bucket.get(); }
	@Override protected int getSlopeFindDistance(LevelReader level) { return properties.slopeFindDistance; }
	@Override protected int getDropOff(LevelReader level) { return properties.levelDecreasePerBlock; }
	@Override public int getTickDelay(LevelReader level) { return properties.tickRate; }

	@Override protected BlockState createLegacyBlock(FluidState state) {
		return properties.block == null ? Blocks.AIR.defaultBlockState() : properties.block.get().defaultBlockState().setValue(LiquidBlock.LEVEL, getLegacyLevel(state));
	}

	public static class Properties {
		private final Supplier<? extends FluidType> fluidType;
		private final Supplier<? extends Fluid> source;
		private final Supplier<? extends Fluid> flowing;
		private Supplier<? extends Item> bucket;
		private Supplier<? extends LiquidBlock> block;
		private int slopeFindDistance = 4;
		private int levelDecreasePerBlock = 1;
		private int tickRate = 5;

		public Properties(Supplier<? extends FluidType> fluidType, Supplier<? extends Fluid> source, Supplier<? extends Fluid> flowing) {
			this.fluidType = fluidType;
			this.source = source;
			this.flowing = flowing;
		}

		public Properties bucket(Supplier<? extends Item> bucket) {
			this.bucket = bucket;
			return this;
		}

		public Properties block(Supplier<? extends LiquidBlock> block) {
			this.block = block;
			return this;
		}

		public Properties slopeFindDistance(int distance) {
			slopeFindDistance = distance;
			return this;
		}

		public Properties levelDecreasePerBlock(int decrease) {
			levelDecreasePerBlock = decrease;
			return this;
		}

		public Properties tickRate(int rate) {
			tickRate = rate;
			return this;
		}
	}
}
