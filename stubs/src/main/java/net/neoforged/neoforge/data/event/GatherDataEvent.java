// Stand-in for NeoForge's GatherDataEvent: posted on the mod bus in a data run so mods add their providers.
package net.neoforged.neoforge.data.event;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.DataGenerator;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public abstract class GatherDataEvent extends Event implements IModBusEvent {
	private final DataGenerator generator;
	private final CompletableFuture<HolderLookup.Provider> lookupProvider;

	protected GatherDataEvent(DataGenerator generator, CompletableFuture<HolderLookup.Provider> lookupProvider) {
		this.generator = generator;
		this.lookupProvider = lookupProvider;
	}

	public <T extends DataProvider> T createProvider(Factory<T> factory) {
		return generator.addProvider(true, factory.create(generator.getPackOutput(), lookupProvider));
	}

	@FunctionalInterface
	public interface Factory<T extends DataProvider> {
		T create(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider);
	}

	public static class Client extends GatherDataEvent {
		public Client(DataGenerator generator, CompletableFuture<HolderLookup.Provider> lookupProvider) {
			super(generator, lookupProvider);
		}
	}

	public static class Server extends GatherDataEvent {
		public Server(DataGenerator generator, CompletableFuture<HolderLookup.Provider> lookupProvider) {
			super(generator, lookupProvider);
		}
	}
}
