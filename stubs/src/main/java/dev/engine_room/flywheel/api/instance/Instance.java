// Stand-in for Flywheel's Instance: one drawn copy of a model, told through its handle when it changes or goes.
package dev.engine_room.flywheel.api.instance;

public interface Instance {
	InstanceHandle handle();

	default void setChanged() { handle().setChanged(); }
	default void delete() { handle().setDeleted(); }
}
