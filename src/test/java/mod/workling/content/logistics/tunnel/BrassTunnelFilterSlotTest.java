/*
 * Checks that the brass tunnel's filter slot turns with its side. The south slot sits at height
 * .8125 near the south face, at z .96875. The east slot swaps x and z, putting it at x .96875 on
 * the east face at the same height.
 */
package mod.workling.content.logistics.tunnel;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.core.Direction;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class BrassTunnelFilterSlotTest {

    @Test
    void southSlotTurnsOntoTheEastFace() {
        var slot = new BrassTunnelFilterSlot();
        assertEquals(new Vec3(.5, .8125, .96875), slot.fromSide(Direction.SOUTH).getLocalOffset(null));
        assertEquals(new Vec3(.96875, .8125, .5), slot.fromSide(Direction.EAST).getLocalOffset(null));
    }
}
