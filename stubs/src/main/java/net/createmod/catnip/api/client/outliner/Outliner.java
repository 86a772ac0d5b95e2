// Stand-in for Catnip's Outliner: keeps the box outlines shown, one per slot, until their ticks run out.
package net.createmod.catnip.api.client.outliner;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.phys.AABB;

public final class Outliner {
	private static final Outliner INSTANCE = new Outliner();
	private final Map<Object, Outline> outlines = new LinkedHashMap<>();

	public static Outliner getInstance() { return INSTANCE; }
	public Outline showAABB(Object slot, AABB box) { return showAABB(slot, box, 1); }

	public Outline showAABB(Object slot, AABB box, int ttl) {
		Outline outline = outlines.computeIfAbsent(slot, s -> new Outline());
		outline.box = box;
		outline.ttl = ttl;
		return outline;
	}

	public Map<Object, Outline> getOutlines() { return Collections.unmodifiableMap(outlines); }
	public void tickOutlines() { outlines.values().removeIf(o -> --o.ttl <= 0); }

	public static final class Outline {
		public AABB box;
		public int ttl;

		/**
		 * These three setters drop their arguments, while Catnip's Outline keeps width, colour and
		 * line-normal settings for drawing.
		 */
		public Outline lineWidth(float width) {
			return this;
		}

		public Outline disableLineNormals() {
			return this;
		}

		public Outline colored(int color) {
			return this;
		}
	}
}
