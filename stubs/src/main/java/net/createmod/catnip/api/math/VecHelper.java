// Stand-in for Catnip's VecHelper: vector helpers.
package net.createmod.catnip.api.math;

import net.minecraft.util.RandomSource;
import net.minecraft.world.phys.Vec3;

public final class VecHelper {
	private VecHelper() { }

	public static Vec3 offsetRandomly(Vec3 vec, RandomSource random, float radius) {
		return vec.add((random.nextFloat() - .5f) * 2 * radius, (random.nextFloat() - .5f) * 2 * radius, (random.nextFloat() - .5f) * 2 * radius);
	}

	public static Vec3 voxelSpace(double x, double y, double z) { return new Vec3(x, y, z).scale(1 / 16d); }
}
