// Stand-in for Minecraft's MouseHandler: the stored cursor position.
package net.minecraft.client;

public class MouseHandler {
}
