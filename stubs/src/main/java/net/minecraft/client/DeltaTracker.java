// Stand-in for Minecraft's DeltaTracker: the client's frame timer, with the tick residual an accessor reads.
package net.minecraft.client;

public interface DeltaTracker {
	class Timer implements DeltaTracker { public float deltaTickResidual; }
}
