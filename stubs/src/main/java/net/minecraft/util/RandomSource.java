// Stand-in for Minecraft's RandomSource: a seeded random number source.
package net.minecraft.util;

import java.util.Random;

/**
 * create wraps a java.util.Random seeded once, so equal seeds give equal sequences.
 */
public interface RandomSource {
	static RandomSource create(long seed) {
		Random random = new Random(seed);
		return new RandomSource() {
			public int nextInt() { return random.nextInt(); }
			public int nextInt(int bound) { return random.nextInt(bound); }
			public long nextLong() { return random.nextLong(); }
			public float nextFloat() { return random.nextFloat(); }
			public double nextDouble() { return random.nextDouble(); }
			public boolean nextBoolean() { return random.nextBoolean(); }
			public double nextGaussian() { return random.nextGaussian(); }
		};
	}

	int nextInt();
	int nextInt(int bound);
	long nextLong();
	float nextFloat();
	double nextDouble();
	boolean nextBoolean();
	double nextGaussian();
}
