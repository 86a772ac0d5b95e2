// Plain stand-in for the larger mod's crushing wheels, named by the gametests.
package mod.workling.content.kinetics.crusher;

import mod.workling.content.kinetics.base.RotatedPillarKineticBlock;

/** A crushing wheel; two facing wheels of one tier crush what falls between them. */
public class CrushingWheelBlock extends RotatedPillarKineticBlock {

    public CrushingWheelBlock(Properties properties) {
        super(properties);
    }
}
