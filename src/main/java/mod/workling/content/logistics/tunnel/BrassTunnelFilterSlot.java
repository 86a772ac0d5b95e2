/*
 * Gives the sided value-box transform its south-side location, placing the brass tunnel's filter
 * slot at voxel coordinates 8, 13, 15.5.
 */
package mod.workling.content.logistics.tunnel;

import mod.workling.foundation.blockEntity.behaviour.ValueBoxTransform;

import net.createmod.catnip.api.math.VecHelper;
import net.minecraft.world.phys.Vec3;

public class BrassTunnelFilterSlot extends ValueBoxTransform.Sided {

    @Override
    protected Vec3 getSouthLocation() {
        return VecHelper.voxelSpace(8, 13, 15.5);
    }

}
