// Stand-in for Minecraft's ParticleEngine: the client's particle manager, handed to block client extensions.
package net.minecraft.client.particle;

public class ParticleEngine { }
