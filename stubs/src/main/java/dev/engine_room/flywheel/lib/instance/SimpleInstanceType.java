// Stand-in for Flywheel's SimpleInstanceType: an instance type built from a constructor of its instances.
package dev.engine_room.flywheel.lib.instance;

import dev.engine_room.flywheel.api.instance.Instance;
import dev.engine_room.flywheel.api.instance.InstanceHandle;
import dev.engine_room.flywheel.api.instance.InstanceType;

public final class SimpleInstanceType<I extends Instance> implements InstanceType<I> {
	private final Factory<I> factory;

	private SimpleInstanceType(Factory<I> factory) { this.factory = factory; }
	public static <I extends Instance> Builder<I> builder(Factory<I> factory) { return new Builder<>(factory); }
	@Override public I create(InstanceHandle handle) { return factory.create(this, handle); }

	@FunctionalInterface
	public interface Factory<I extends Instance> { I create(InstanceType<I> type, InstanceHandle handle); }

	public static final class Builder<I extends Instance> {
		private final Factory<I> factory;

		private Builder(Factory<I> factory) { this.factory = factory; }
		/**
		 * Builds from the factory alone; Flywheel's register also requires a layout, a writer and
		 * shaders set on the builder.
		 */
		public SimpleInstanceType<I> register() { return new SimpleInstanceType<>(factory); }
	}
}
