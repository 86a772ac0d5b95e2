// Stand-in for Minecraft's DataGenerator: runs the providers of a data run.
package net.minecraft.data;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public class DataGenerator {
	private final PackOutput output;
	private final List<DataProvider> providers = new ArrayList<>();

	public DataGenerator(Path root) { output = new PackOutput(root); }
	public PackOutput getPackOutput() { return output; }

	public <T extends DataProvider> T addProvider(boolean run, T provider) {
		if (run)
			providers.add(provider);
		return provider;
	}

	public void run() {
		for (DataProvider provider : providers) {
			// Files are written through NO_CACHE with no hash cache, so unchanged files are
			// rewritten on every run.
			provider.run(CachedOutput.NO_CACHE).join();
			System.out.println("Ran " + provider.getName());
		}
	}
}
