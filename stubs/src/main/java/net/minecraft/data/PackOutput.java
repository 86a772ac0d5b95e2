// Stand-in for Minecraft's PackOutput: the folder a data run writes its packs into.
package net.minecraft.data;

import java.nio.file.Path;

public class PackOutput {
	private final Path root;

	public PackOutput(Path root) { this.root = root; }
	public Path getOutputFolder(Target target) { return root.resolve(target == Target.DATA_PACK ? "data" : "assets"); }

	public enum Target { DATA_PACK, RESOURCE_PACK }
}
