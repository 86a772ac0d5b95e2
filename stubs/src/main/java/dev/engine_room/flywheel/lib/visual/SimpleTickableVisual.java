// Stand-in for Flywheel's SimpleTickableVisual: a visual whose tick runs each game tick.
package dev.engine_room.flywheel.lib.visual;

import dev.engine_room.flywheel.api.visual.TickableVisual;

public interface SimpleTickableVisual extends TickableVisual { }
