// Stand-in for Minecraft's SpriteContents: the named image behind an atlas sprite.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.Identifier;

public record SpriteContents(Identifier name) { }
