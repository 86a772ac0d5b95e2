// Stand-in for Ponder's PonderLevel: the client-side level a ponder scene plays in.
package net.createmod.ponder.api.client.level;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.level.Level;

public class PonderLevel extends ClientLevel {
	public PonderLevel(RegistryAccess registryAccess) { super(Level.OVERWORLD, registryAccess); }
}
