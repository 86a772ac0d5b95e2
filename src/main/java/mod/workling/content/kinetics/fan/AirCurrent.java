// Plain stand-in for the larger mod's fans' air currents, named by the gametests.
package mod.workling.content.kinetics.fan;

import mod.workling.content.kinetics.fan.processing.FanProcessingType;

/** The air a fan moves: how far it reaches, and the processing it gives along its length. */
public class AirCurrent {

    public float maxDistance;

    public FanProcessingType getTypeAt(float offset) {
        return null;
    }
}
