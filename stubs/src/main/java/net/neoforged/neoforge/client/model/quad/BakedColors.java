// Stand-in for NeoForge's BakedColors: the per-vertex colours a baked quad carries.
package net.neoforged.neoforge.client.model.quad;

public final class BakedColors {
	public static final BakedColors DEFAULT = new BakedColors();

	private BakedColors() { }
}
