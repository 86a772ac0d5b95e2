// Stand-in for Minecraft's Axis: the six signed unit axes a pose rotates about.
package com.mojang.math;

import org.joml.Quaternionf;

public enum Axis {
	XN(-1, 0, 0), XP(1, 0, 0), YN(0, -1, 0), YP(0, 1, 0), ZN(0, 0, -1), ZP(0, 0, 1);

	private final float x, y, z;

	Axis(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Quaternionf rotationDegrees(float degrees) { return new Quaternionf().fromAxisAngleDeg(x, y, z, degrees); }
}
