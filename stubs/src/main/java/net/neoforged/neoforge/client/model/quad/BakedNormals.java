// Stand-in for NeoForge's BakedNormals: the per-vertex normals a baked quad carries.
package net.neoforged.neoforge.client.model.quad;

public final class BakedNormals {
	public static final BakedNormals UNSPECIFIED = new BakedNormals();

	private BakedNormals() { }
}
