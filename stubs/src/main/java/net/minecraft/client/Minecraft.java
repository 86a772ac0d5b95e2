// Stand-in for Minecraft's client: the one game instance with its player, level, target, font, screen and sounds.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.phys.HitResult;

public class Minecraft {
	private static Minecraft instance;
	public LocalPlayer player;
	public ClientLevel level;
	public HitResult hitResult;
	public Screen screen;
	public final Font font = new Font();
	public int guiWidth = 480;
	public int guiHeight = 270;
	private final SoundManager soundManager = new SoundManager();
	private final ResourceManager resourceManager = new ResourceManager("assets");

	public static Minecraft getInstance() {
		// Builds the game on first call; Minecraft's getInstance only returns the instance made at
		// startup.
		if (instance == null)
			instance = new Minecraft();
		return instance;
	}

	public ResourceManager getResourceManager() { return resourceManager; }
	public SoundManager getSoundManager() { return soundManager; }

	public void setScreen(Screen screen) {
		this.screen = screen;
		if (screen != null)
			screen.init(this, guiWidth, guiHeight);
	}
}
