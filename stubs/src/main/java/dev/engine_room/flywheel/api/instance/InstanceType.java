// Stand-in for Flywheel's InstanceType: a kind of instance, which creates instances for a handle.
package dev.engine_room.flywheel.api.instance;

public interface InstanceType<I extends Instance> { I create(InstanceHandle handle); }
