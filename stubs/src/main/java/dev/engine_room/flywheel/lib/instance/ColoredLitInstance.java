// Stand-in for Flywheel's ColoredLitInstance: an instance with a colour and a packed light value.
package dev.engine_room.flywheel.lib.instance;

import dev.engine_room.flywheel.api.instance.InstanceHandle;
import dev.engine_room.flywheel.api.instance.InstanceType;

public abstract class ColoredLitInstance extends AbstractInstance implements FlatLit {
	public int color = 0xFFFFFFFF;

	protected ColoredLitInstance(InstanceType<?> type, InstanceHandle handle) { super(type, handle); }

	public ColoredLitInstance colorArgb(int argb) {
		color = argb;
		return this;
	}

	@Override public ColoredLitInstance light(int packedLight) {
		return this;
	}
}
