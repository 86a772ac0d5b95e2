// Stand-in for Flywheel's TickableVisual: a visual run once per game tick.
package dev.engine_room.flywheel.api.visual;

public interface TickableVisual extends Visual {
	void tick(Context context);

	interface Context { }
}
