// Stand-in for Flywheel's InstanceHandle: an instance's place in its instancer, counting changes and marking deletion.
package dev.engine_room.flywheel.api.instance;

public final class InstanceHandle {
	public int changes;
	public boolean deleted;

	public InstanceHandle(Instancer<?> instancer) { }
	public void setChanged() { changes++; }
	public void setDeleted() { deleted = true; }
}
