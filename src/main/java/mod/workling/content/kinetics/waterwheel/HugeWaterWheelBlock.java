/*
 * Keeps all large water wheel behaviour and overrides only its size: a radius of 2, its own block
 * entity type, and wider particle radii to match the bigger wheel.
 */
package mod.workling.content.kinetics.waterwheel;

import mod.workling.AllBlockEntityTypes;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Variant of {@link LargeWaterWheelBlock} with a radius of 2.
 */
public class HugeWaterWheelBlock extends LargeWaterWheelBlock {

	public HugeWaterWheelBlock(BlockBehaviour.Properties properties) {
		super(properties);
	}

	@Override
	public int radius() {
		return 2;
	}

	@Override
	public BlockEntityType<? extends LargeWaterWheelBlockEntity> getBlockEntityType() {
		return AllBlockEntityTypes.HUGE_WATER_WHEEL.get();
	}

	@Override
	public float getParticleTargetRadius() {
		// Particles start at radius 3.5 and aim outward to 3.75.
		return 3.75f;
	}

	@Override
	public float getParticleInitialRadius() {
		return 3.5f;
	}
}
