/*
 * Builds one upward quad over a whole block top with a test casing sprite, and checks that the
 * model-baking event turns a casing model made of it into relief geometry. topQuad is public so
 * other tests can feed the same input.
 */
package mod.workling.foundation.block.connected;

import static net.minecraft.client.model.geom.builders.UVPair.pack;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mod.workling.TestWorld;
import mod.workling.Workling;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.geometry.BakedQuad;
import net.minecraft.core.Direction;
import net.neoforged.neoforge.client.event.ModelEvent;
import net.neoforged.neoforge.client.model.quad.BakedColors;
import net.neoforged.neoforge.client.model.quad.BakedNormals;

import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

public class CasingReliefTest {

    public static BakedQuad topQuad() {
        var sprite = new TextureAtlasSprite(Workling.asResource("block/test_casing"), 0, 1, 0, 1);
        // Corners (0,1,0), (0,1,1), (1,1,1) and (1,1,0) with UVs from 0 to 1 make the quad span
        // the full top face at y = 1.
        return new BakedQuad(new Vector3f(0, 1, 0), new Vector3f(0, 1, 1), new Vector3f(1, 1, 1), new Vector3f(1, 1, 0),
            pack(0, 0), pack(0, 1), pack(1, 1), pack(1, 0), Direction.UP,
            new BakedQuad.MaterialInfo(sprite, null, null, null, null, -1, null, 0, true), BakedNormals.UNSPECIFIED, BakedColors.DEFAULT);
    }

    @Test
    void casingModelGetsRelief() {
        var id = Workling.asResource("block/test_casing");
        // Copied into a HashMap because the handler must be able to replace the list for id;
        // Map.of alone is immutable.
        var models = new HashMap<>(Map.of(id, List.of(topQuad())));
        TestWorld.boot().modBus().post(new ModelEvent.ModifyBakingResult(models));
        List<BakedQuad> quads = models.get(id);
        // The one quad becomes 48. Thirty-two face up, those starting at x < 0.5 staying at y = 1
        // and the rest sunk to 0.9375, one sixteenth lower. Sixteen face east at x = 0.5.
        assertEquals(48, quads.size());
        assertEquals(32, quads.stream().filter(q -> q.direction() == Direction.UP && q.position(0).y() == (q.position(0).x() < .5f ? 1 : .9375f)).count());
        assertEquals(16, quads.stream().filter(q -> q.direction() == Direction.EAST && q.position(0).x() == .5f).count());
    }
}
