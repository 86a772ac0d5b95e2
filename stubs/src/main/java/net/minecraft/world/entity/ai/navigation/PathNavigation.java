// Stand-in for Minecraft's PathNavigation: a mob's current path, which can be dropped.
package net.minecraft.world.entity.ai.navigation;

public class PathNavigation {
	public void stop() { }
}
