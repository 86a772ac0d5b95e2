// Stand-in for Minecraft's PoseStack: keeps the translations and rotations applied, in order and as one pose matrix.
package com.mojang.blaze3d.vertex;

import com.mojang.math.Axis;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;

public class PoseStack {
	public final List<Object> operations = new ArrayList<>();
	public final Matrix4f pose = new Matrix4f();

	public record Translate(float x, float y, float z) { }
	public record Rotate(Axis axis, float degrees) { }

	public void translate(float x, float y, float z) {
		operations.add(new Translate(x, y, z));
		pose.translate(x, y, z);
	}

	public void rotateDegrees(Axis axis, float degrees) {
		operations.add(new Rotate(axis, degrees));
		pose.rotate(axis.rotationDegrees(degrees));
	}
}
