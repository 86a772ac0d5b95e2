// Stand-in for NeoForge's RegisterGameTestsEvent: where mods hand their gametest classes to the game.
package net.neoforged.neoforge.event;

import net.minecraft.gametest.framework.GameTestRegistry;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterGameTestsEvent extends Event implements IModBusEvent {
	public void register(Class<?> testClass) { GameTestRegistry.register(testClass); }
}
