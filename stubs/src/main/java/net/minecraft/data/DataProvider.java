// Stand-in for Minecraft's DataProvider: one generator of data files.
package net.minecraft.data;

import java.util.concurrent.CompletableFuture;

public interface DataProvider {
	CompletableFuture<?> run(CachedOutput output);

	String getName();
}
