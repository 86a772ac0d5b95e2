// Stand-in for Flywheel's Visual: what draws one thing of a level through instances.
package dev.engine_room.flywheel.api.visual;

public interface Visual {
	void update(float partialTick);
}
