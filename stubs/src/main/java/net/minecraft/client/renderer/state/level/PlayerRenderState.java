// Stand-in for Minecraft's PlayerRenderState: what a player is drawn from, handed to item hand transforms.
package net.minecraft.client.renderer.state.level;

public class PlayerRenderState { }
