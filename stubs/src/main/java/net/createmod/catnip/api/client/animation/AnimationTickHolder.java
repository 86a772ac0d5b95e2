// Stand-in for Catnip's AnimationTickHolder: the client's running tick count for animations.
package net.createmod.catnip.api.client.animation;

public final class AnimationTickHolder {
	private static int ticks;

	private AnimationTickHolder() { }
	public static void tick() { ticks++; }
	public static int getTicks() { return ticks; }
}
