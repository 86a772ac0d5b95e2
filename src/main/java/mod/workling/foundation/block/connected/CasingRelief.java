package mod.workling.foundation.block.connected;

import com.mojang.blaze3d.platform.NativeImage;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiFunction;

import mod.workling.Workling;
import mod.workling.foundation.model.BakedQuadHelper;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.builders.UVPair;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.geometry.BakedQuad;
import net.minecraft.core.Direction;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.Resource;
import net.neoforged.neoforge.client.model.quad.BakedNormals;

import org.joml.Vector3f;
import org.jspecify.annotations.Nullable;

/**
 * Relief pass for casing models: axis-aligned faces whose sprite has a depth
 * mask at {@code relief/<sprite path>.png} are rebuilt on a 16x16 grid as
 * recessed caps plus side walls between neighbouring cells of different depth.
 *
 * <p>Mask convention: the low byte of each pixel gives the depth, 0 = flush,
 * 255 = recessed by {@link #DEPTH_PX} pixels. The mask tiles over the sprite's UV range.
 *
 * <p>Built relief geometry is cached by the content of the source quads.
 */
public final class CasingRelief {

	/** Maximum recess depth in pixels. */
	public static final float DEPTH_PX = 1.0f;

	/**
	 * Used both as the tolerance for a face lying on its plane and as the depth-equality threshold
	 * for walls.
	 */
	private static final float EPS = 1.0e-4f;

	private CasingRelief() {}

	private record Mask(int w, int h, float[] depth) {
		float at(int x, int y) {
			// floorMod makes the mask tile: x = -1 on a 16-wide mask reads column 15.
			return depth[Math.floorMod(y, h) * w + Math.floorMod(x, w)];
		}
	}

	/**
	 * Empty results are cached too, so a missing or unreadable mask is not looked up again until
	 * clear().
	 */
	private static final Map<Identifier, Optional<Mask>> MASKS = new ConcurrentHashMap<>();

	private static final Map<Key, List<BakedQuad>> CACHE = new ConcurrentHashMap<>();

	/** Drops all cached masks and relief geometry. */
	public static void clear() {
		MASKS.clear();
		CACHE.clear();
		// FLAT is cleared with the rest so no material from an old resource set is reused.
		FLAT.clear();
	}

	private static Optional<Mask> loadMask(TextureAtlasSprite sprite) {
		Identifier name = sprite.contents().name();
		return MASKS.computeIfAbsent(name, n -> {
			// Sprite ns:block/casing maps to ns:relief/block/casing.png.
			Identifier file = Identifier.fromNamespaceAndPath(n.getNamespace(), "relief/" + n.getPath() + ".png");
			Optional<Resource> res = Minecraft.getInstance().getResourceManager()
					.getResource(file);
			if (res.isEmpty())
				return Optional.empty();
			try (InputStream in = res.get().open(); NativeImage img = NativeImage
					.read(in)) {
				int w = img.getWidth(), h = img.getHeight();
				float[] d = new float[w * h];
				for (int y = 0; y < h; y++)
					for (int x = 0; x < w; x++)
						d[y * w + x] = (img.getPixel(x, y) & 0xFF) / 255f * DEPTH_PX;
				return Optional.of(new Mask(w, h, d));
			} catch (Exception e) {
				Workling.LOGGER.warn("casing relief mask {} unreadable", file, e);
				return Optional.empty();
			}
		});
	}

	/**
	 * Replaces quads that have a relief mask with their relief geometry. {@code target}
	 * may give a replacement sprite for a face's sprite and direction; whichever sprite
	 * actually covers the face's UVs is used. Quads without a mask are returned unchanged.
	 * Relief geometry is cached per plane.
	 */
	public static List<BakedQuad> apply(
		List<BakedQuad> quads,
		BiFunction<TextureAtlasSprite, Direction, @Nullable TextureAtlasSprite> target
	) {
		if (quads.isEmpty())
			return quads;

		List<BakedQuad> out = new ArrayList<>(quads.size());
		// Allocated lazily, so an input with no masked faces costs no lists and is returned as the
		// same instance.
		List<Src>[] planes = null;
		for (BakedQuad q : quads) {
			Src s = Src.of(q, target);
			if (s == null) {
				out.add(q);
				continue;
			}
			if (planes == null)
				planes = newPlanes();
			// Faces are grouped by direction, and the output holds unmatched quads first, then
			// each plane's relief in Direction ordinal order.
			planes[q.direction().ordinal()].add(s);
		}
		if (planes == null)
			return quads; // nothing matched any mask

		for (List<Src> plane : planes) {
			if (plane.isEmpty())
				continue;
			// The whole plane is built and cached together because walls depend on neighbouring
			// faces' depths.
			out.addAll(CACHE.computeIfAbsent(Key.of(plane), k -> build(plane)));
		}
		return out;
	}

	private static List<Src>[] newPlanes() {
		@SuppressWarnings("unchecked")
		List<Src>[] p = new List[6];
		for (int i = 0; i < 6; i++)
			p[i] = new ArrayList<>(3);
		return p;
	}

	// ---- one axis-aligned face in plane-grid coordinates ----
	private record Src(
		BakedQuad quad,
		Direction dir,
		TextureAtlasSprite tex,
		Mask mask,
		int a0,
		int a1,
		int b0,
		int b1,
		double[] mu,
		double[] mv
	) {
		static @Nullable Src of(
			BakedQuad q,
			BiFunction<TextureAtlasSprite, Direction, @Nullable TextureAtlasSprite> target
		) {
			Direction dir = q.direction();
			TextureAtlasSprite base = BakedQuadHelper.getSprite(q);
			long[] uv = BakedQuadHelper.uvs(q);
			float cu = 0, cv = 0;
			for (long p : uv) {
				// Averages the four corner UVs to find the face's UV centre.
				cu += UVPair.unpackU(p) / 4;
				cv += UVPair.unpackV(p) / 4;
			}
			TextureAtlasSprite t = target.apply(base, dir);
			// the face may carry either the target or the base texture — take whichever its UVs actually lie in.
			TextureAtlasSprite tex = t != null && inside(t, cu, cv) ? t : inside(base, cu, cv) ? base : null;
			if (tex == null)
				return null;
			Optional<Mask> m = loadMask(tex);
			if (m.isEmpty())
				return null;

			int n = dir.getAxis().ordinal();
			float plane = dir.getAxisDirection() == Direction.AxisDirection.POSITIVE ? 1 : 0;

			double[][] ab = new double[4][];
			for (int i = 0; i < 4; i++) {
				Vector3f p = new Vector3f(q.position(i));
				// Only faces lying exactly on the block boundary (coordinate 0 or 1) qualify.
				if (Math.abs(p.get(n) - plane) > EPS)
					return null;
				// Converted to pixels, so 0.5 becomes 8.
				ab[i] = new double[] {p.get(aAxis(dir)) * 16, p.get(bAxis(dir)) * 16};
			}
			double a0 = 16, a1 = 0, b0 = 16, b1 = 0;
			for (double[] p : ab) {
				a0 = Math.min(a0, p[0]);
				a1 = Math.max(a1, p[0]);
				b0 = Math.min(b0, p[1]);
				b1 = Math.max(b1, p[1]);
			}
			// Edges must fall on whole pixels and the face must span at least one pixel each way.
			if (!whole(a0) || !whole(a1) || !whole(b0) || !whole(b1) || a1 - a0 < 1 || b1 - b0 < 1)
				return null;
			// Every corner must be a bounding-box corner, so the face is an axis-aligned
			// rectangle.
			for (double[] p : ab)
				if ((!near(p[0], a0) && !near(p[0], a1)) || (!near(p[1], b0) && !near(p[1], b1)))
					return null;

			// The UV maps are solved from the first three corners; the fourth is not checked
			// against them.
			double[] mu = affine(ab, uv, true), mv = affine(ab, uv, false);
			if (mu == null || mv == null)
				return null;
			return new Src(q, dir, tex, m.get(), (int) Math.round(a0), (int) Math.round(a1), (int) Math.round(b0),
				(int) Math.round(b1), mu, mv);
		}

		float u(double a, double b) {
			return (float) (mu[0] * a + mu[1] * b + mu[2]);
		}

		float v(double a, double b) {
			return (float) (mv[0] * a + mv[1] * b + mv[2]);
		}

		/** The mask depth at the centre of bake-cell ({@code a},{@code b}), sampled by its UV. */
		float depth(int a, int b) {
			float u = u(a + 0.5, b + 0.5), v = v(a + 0.5, b + 0.5);
			// Example: u halfway across the sprite on a 32-wide mask gives x = 16.
			int x = (int) Math.floor((u - tex.getU0()) / (tex.getU1() - tex.getU0()) * mask.w());
			int y = (int) Math.floor((v - tex.getV0()) / (tex.getV1() - tex.getV0()) * mask.h());
			return mask.at(x, y);
		}
	}

	private static boolean inside(TextureAtlasSprite s, float u, float v) {
		return u >= Math.min(s.getU0(), s.getU1()) && u <= Math.max(s.getU0(), s.getU1())
			&& v >= Math.min(s.getV0(), s.getV1()) && v <= Math.max(s.getV0(), s.getV1());
	}

	private static boolean whole(
		double px
	) {
		return Math.abs(px - Math.round(px)) < 1e-3;
	}

	private static boolean near(double a, double b) {
		return Math.abs(a - b) < 1e-3;
	}

	private static double @Nullable [] affine(
		double[][] ab,
		long[] uv,
		boolean u
	) {
		double[] c = new double[4];
		for (int i = 0; i < 4; i++)
			c[i] = u ? UVPair.unpackU(uv[i]) : UVPair.unpackV(uv[i]);
		double ax = ab[0][0], ay = ab[0][1], bx = ab[1][0], by = ab[1][1], cx = ab[2][0], cy = ab[2][1];
		// Zero when the first three corners are collinear, and then no unique map exists.
		double det = (bx - ax) * (cy - ay) - (cx - ax) * (by - ay);
		if (Math.abs(det) < 1e-9)
			return null;
		double k0 = ((c[1] - c[0]) * (cy - ay) - (c[2] - c[0]) * (by - ay)) / det;
		double k1 = ((bx - ax) * (c[2] - c[0]) - (cx - ax) * (c[1] - c[0])) / det;
		// Coefficients of u = k0*a + k1*b + k2, in pixel coordinates.
		return new double[] {k0, k1, c[0] - k0 * ax - k1 * ay};
	}

	private static int aAxis(Direction d) {
		// Indexes match Direction.Axis ordinals (0 = x, 1 = y, 2 = z); X faces use z as a, the
		// rest use x.
		return d.getAxis() == Direction.Axis.X ? 2 : 0;
	}

	private static int bAxis(Direction d) {
		return d.getAxis() == Direction.Axis.Y ? 2 : 1;
	}

	// ---- build: produce the relief faces for one normal-plane ----
	private static List<BakedQuad> build(
		List<Src> plane
	) {
		int G = 16;
		// owner[a][b] / depth[a][b]: which source owns bake-cell (a,b), and its mask depth
		Src[][] owner = new Src[G][G];
		float[][] depth = new float[G][G];
		for (Src s : plane)
			for (int a = Math.max(0, s.a0); a < Math.min(G, s.a1); a++)
				for (int b = Math.max(0, s.b0); b < Math.min(G, s.b1); b++) {
					owner[a][b] = s;
					depth[a][b] = s.depth(a, b);
				}

		List<BakedQuad> out = new ArrayList<>();
		Direction dir = plane.get(0).dir;

		// caps: one quad per run of cells along a with the same owner and depth.
		for (int b = 0; b < G; b++)
			for (int a = 0; a < G;) {
				Src s = owner[a][b];
				if (s == null) {
					a++;
					continue;
				}
				int e = a + 1;
				// Runs merge only along a and need exactly equal depth, so each cap is one cell
				// tall in b.
				while (e < G && owner[e][b] == s && depth[e][b] == depth[a][b])
					e++;
				out.add(face(s, dir, a, e, b, b + 1, depth[a][b]));
				a = e;
			}

		// walls between 4-adjacent cells of differing depth.
		for (int a = 0; a < G; a++)
			for (int b = 0; b < G; b++) {
				// Looking only at the +a and +b neighbours visits each adjacent pair once.
				wall(out, dir, owner, depth, a, b, a + 1, b, true);
				wall(out, dir, owner, depth, a, b, a, b + 1, false);
			}

		return List.copyOf(out);
	}

	private static void wall(
		List<BakedQuad> out,
		Direction dir,
		Src[][] owner,
		float[][] depth,
		int a,
		int b,
		int a2,
		int b2,
		boolean alongA
	) {
		// 15 is the last grid index.
		if (a2 > 15 || b2 > 15)
			return;
		Src s1 = owner[a][b], s2 = owner[a2][b2];

		// No wall is made against an unowned cell.
		if (s1 == null || s2 == null)
			return;

		float d1 = depth[a][b], d2 = depth[a2][b2];
		if (Math.abs(d1 - d2) < EPS)
			return;

		// the higher (less recessed) cell owns the wall — its texture is the side.
		boolean firstHigh = d1 < d2;
		int ha = firstHigh ? a : a2, hb = firstHigh ? b : b2;
		Src tex = owner[ha][hb];
		float lo = Math.min(d1, d2), hi = Math.max(d1, d2);
		int axisInPlane = alongA ? aAxis(dir) : bAxis(dir);
		// The wall faces toward the deeper cell, the side from which the step is visible.
		Direction faceDir = Direction.fromAxisAndDirection(Direction.Axis.values()[axisInPlane],
			firstHigh ? Direction.AxisDirection.POSITIVE : Direction.AxisDirection.NEGATIVE);

		// cut is the shared cell boundary; the wall spans one cell along it.
		float cut = alongA ? a2 : b2, s0 = alongA ? b : a, s1e = s0 + 1;
		float u0 = tex.u(ha, hb), v0 = tex.v(ha, hb);
		float uA = tex.u(ha + 1, hb), vA = tex.v(ha + 1, hb);
		float uB = tex.u(ha, hb + 1), vB = tex.v(ha, hb + 1);
		Vector3f[] p = new Vector3f[4];
		long[] uv = new long[4];
		float[][] c = {{s0, lo}, {s1e, lo}, {s1e, hi}, {s0, hi}};
		for (int i = 0; i < 4; i++) {
			float along = c[i][0], dep = c[i][1];
			float fa = alongA ? cut : along, fb = alongA ? along : cut;
			p[i] = point(dir, fa, fb, dep);
			float t = along - s0;
			// Walls exist only when the depths differ by at least EPS, so the floor on the divisor
			// never triggers for them.
			float k = (dep - lo) / Math.max(1e-4f, hi - lo);
			// The higher cell's own pixel is stretched over the wall: t runs along it, k across
			// the depth.
			float tu = alongA ? u0 + (uB - u0) * t + (uA - u0) * k : u0 + (uA - u0) * t + (uB - u0) * k;
			float tv = alongA ? v0 + (vB - v0) * t + (vA - v0) * k : v0 + (vA - v0) * t + (vB - v0) * k;
			// Clamping keeps the wall's UVs inside the sprite, so no neighbouring atlas content is
			// sampled.
			uv[i] = UVPair.pack(clamp(tu, tex.tex.getU0(), tex.tex.getU1()), clamp(tv, tex.tex.getV0(), tex.tex.getV1()));
		}
		out.add(quad(tex.quad, faceDir, p, uv));
	}

	private static float clamp(
		float x,
		float a,
		float b
	) {
		return Math.max(Math.min(a, b), Math.min(Math.max(a, b), x));
	}

	/** A recess-/flush-top quad spanning grid cells {@code [a0,a1)×[b0,b1)} at depth {@code depth}. */
	private static BakedQuad face(
		Src s,
		Direction dir,
		int a0,
		int a1,
		int b0,
		int b1,
		float depth
	) {
		int[][] c = {{a0, b0}, {a1, b0}, {a1, b1}, {a0, b1}}; // (a, b) per corner
		Vector3f[] p = new Vector3f[4];
		long[] uv = new long[4];
		for (int i = 0; i < 4; i++) {
			p[i] = point(dir, c[i][0], c[i][1], depth);
			uv[i] = UVPair.pack(s.u(c[i][0], c[i][1]), s.v(c[i][0], c[i][1]));
		}
		return quad(s.quad, dir, p, uv);
	}

	/** Grid coordinates and depth in pixels → model-space point on the face, pushed inward by the depth. */
	private static Vector3f point(
		Direction dir,
		float a,
		float b,
		float depth
	) {
		Vector3f v = new Vector3f();
		v.setComponent(aAxis(dir), a / 16);
		v.setComponent(bAxis(dir), b / 16);
		boolean pos = dir.getAxisDirection() == Direction.AxisDirection.POSITIVE;
		// A 1 px recess on an UP face puts it at y = 1 - 1/16 = 0.9375.
		v.setComponent(dir.getAxis().ordinal(), pos ? 1 - depth / 16 : depth / 16);
		return v;
	}

	private static BakedQuad quad(
		BakedQuad template,
		Direction dir,
		Vector3f[] p,
		long[] uv
	) {
		// Keep the winding's cross-product matched to this relief quad's normal
		Vector3f e1 = new Vector3f(p[1]).sub(p[0]), e2 = new Vector3f(p[2]).sub(p[1]);
		Vector3f n = e1.cross(e2);
		// Swapping corners 1 and 3 reverses the winding while keeping the 0–2 diagonal; their UVs
		// move with them.
		if (n.dot(dir.getStepX(), dir.getStepY(), dir.getStepZ()) < 0) {
			Vector3f t = p[1];
			p[1] = p[3];
			p[3] = t;
			long tu = uv[1];
			uv[1] = uv[3];
			uv[3] = tu;
		}
		return new BakedQuad(p[0], p[1], p[2], p[3], uv[0], uv[1], uv[2], uv[3], dir,
			flatLit(template.materialInfo()), BakedNormals.UNSPECIFIED, template.bakedColors());
	}

	/** Same material, but with ambient occlusion turned off. */
	private static BakedQuad.MaterialInfo flatLit(
		BakedQuad.MaterialInfo m
	) {
		if (!m.ambientOcclusion())
			return m;
		// Cached so each source material always maps to the same flat-lit instance.
		return FLAT.computeIfAbsent(m, k -> new BakedQuad.MaterialInfo(k.sprite(), k.layer(), k.itemRenderType(),
			k.itemGlintRenderType(), k.itemGlintSpecialRenderType(), k.tintIndex(), k.shadeDirectionOverride(),
			k.lightEmission(), false));
	}

	// flat-lit variant per source material
	private static final Map<BakedQuad.MaterialInfo, BakedQuad.MaterialInfo> FLAT = new ConcurrentHashMap<>();

	// ---- content-key for the relief cache ----
	private record Key(
		int dir,
		long[] data
	) {
		static Key of(
			List<Src> plane
		) {
			// Three longs per vertex (UV, packed x/y, z), times four vertices, plus one slot for
			// the material.
			long[] d = new long[plane.size() * 12 + 1];
			int i = 0;
			for (Src s : plane) {
				BakedQuad q = s.quad;
				for (int v = 0; v < 4; v++) {
					d[i++] = q.packedUV(v);
					Vector3f p = new Vector3f(q.position(v));
					d[i++] = (long) Float.floatToIntBits(p.x) << 32 | (Float.floatToIntBits(p.y) & 0xFFFFFFFFL);
					d[i++] = Float.floatToIntBits(p.z);
				}
			}
			// The material enters the key by identity hash.
			d[i] = System.identityHashCode(plane.get(0).quad.materialInfo());
			return new Key(plane.get(0).dir.ordinal(), d);
		}

		@Override
		public boolean equals(
			Object o
		) {
			// Arrays need Arrays.equals, since default record equality compares array references.
			return o instanceof Key k && k.dir == dir && Arrays.equals(k.data, data);
		}

		@Override
		public int hashCode() {
			return dir * 31 + Arrays.hashCode(data);
		}
	}
}
