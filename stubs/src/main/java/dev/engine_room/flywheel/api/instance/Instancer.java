// Stand-in for Flywheel's Instancer: creates and keeps the instances of one type drawing one model.
package dev.engine_room.flywheel.api.instance;

import dev.engine_room.flywheel.api.model.Model;

import java.util.ArrayList;
import java.util.List;

public final class Instancer<I extends Instance> {
	public final InstanceType<I> type;
	public final Model model;
	public final List<I> instances = new ArrayList<>();

	public Instancer(InstanceType<I> type, Model model) {
		this.type = type;
		this.model = model;
	}

	public I createInstance() {
		I instance = type.create(new InstanceHandle(this));
		instances.add(instance);
		return instance;
	}
}
