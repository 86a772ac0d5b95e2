// Stand-in for NeoForge's NewRegistryEvent: where mods create registries of their own.
package net.neoforged.neoforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class NewRegistryEvent extends Event implements IModBusEvent {
	public <T> Registry<T> create(ResourceKey<? extends Registry<T>> key) { return BuiltInRegistries.create(key, null); }
}
