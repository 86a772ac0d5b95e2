/*
 * Checks that a client resource reload empties the belt helper's upright cache and drops
 * CasingRelief's cached output. The same quad list gives the identical relief quad until the
 * reload and a new object after it.
 */
package mod.workling.foundation;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import mod.workling.TestWorld;
import mod.workling.content.kinetics.belt.BeltHelper;
import mod.workling.foundation.block.connected.CasingRelief;
import mod.workling.foundation.block.connected.CasingReliefTest;

import net.minecraft.client.resources.model.geometry.BakedQuad;
import net.minecraft.world.item.Items;
import net.neoforged.fml.loading.StandInClient;

import org.junit.jupiter.api.Test;

class ClientResourceReloadListenerTest {

    @Test
    void reloadClearsCaches() {
        TestWorld.boot();
        BeltHelper.uprightCache.put(Items.STONE, true);
        List<BakedQuad> quads = List.of(CasingReliefTest.topQuad());
        BakedQuad relief = CasingRelief.apply(quads, (s, d) -> null).get(0);
        assertSame(relief, CasingRelief.apply(quads, (s, d) -> null).get(0));
        StandInClient.reloadResources();
        assertNotSame(relief, CasingRelief.apply(quads, (s, d) -> null).get(0));
        assertTrue(BeltHelper.uprightCache.isEmpty());
    }
}
