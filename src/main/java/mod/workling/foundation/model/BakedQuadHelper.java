/*
 * Reads a baked quad's sprite and its four packed UVs, one per corner.
 */
package mod.workling.foundation.model;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.geometry.BakedQuad;

/** Reading a baked quad's texture and its four corners' packed UVs. */
public final class BakedQuadHelper {

    private BakedQuadHelper() {
    }

    public static TextureAtlasSprite getSprite(BakedQuad quad) {
        return quad.materialInfo().sprite();
    }

    public static long[] uvs(BakedQuad quad) {
        // Index i of the result is the packed UV of corner i, from 0 to 3.
        long[] uv = new long[4];
        for (int i = 0; i < 4; i++)
            uv[i] = quad.packedUV(i);
        return uv;
    }
}
