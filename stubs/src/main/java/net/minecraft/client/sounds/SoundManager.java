// Stand-in for Minecraft's SoundManager: keeps the sounds it was asked to play.
package net.minecraft.client.sounds;

import net.minecraft.client.resources.sounds.SoundInstance;

public class SoundManager {
	public void play(SoundInstance sound) { }
}
