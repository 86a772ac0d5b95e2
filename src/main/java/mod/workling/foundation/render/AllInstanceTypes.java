/*
 * Holds instanced-rendering types; ROTATING makes RotatingInstance objects and is registered when
 * the class loads.
 */
package mod.workling.foundation.render;

import dev.engine_room.flywheel.lib.instance.SimpleInstanceType;

import mod.workling.content.kinetics.base.RotatingInstance;

public final class AllInstanceTypes {

    public static final SimpleInstanceType<RotatingInstance> ROTATING = SimpleInstanceType.builder(RotatingInstance::new).register();

    private AllInstanceTypes() {
    }
}
