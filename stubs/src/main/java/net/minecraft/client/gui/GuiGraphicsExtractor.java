// Stand-in for Minecraft's GuiGraphicsExtractor: records each draw call of a screen instead of drawing.
package net.minecraft.client.gui;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

public class GuiGraphicsExtractor {
	public final List<Object> drawn = new ArrayList<>();
	public Tooltip tooltip;

	public record Blit(RenderPipeline pipeline, Identifier texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) { }
	public record Sprite(RenderPipeline pipeline, Identifier sprite, int spriteWidth, int spriteHeight, int u, int v, int x, int y, int width, int height) { }
	public record Fill(int x0, int y0, int x1, int y1, int color) { }
	public record Text(String text, int x, int y, int color, boolean shadow) { }
	public record ItemIcon(ItemStack stack, int x, int y) { }
	public record Tooltip(List<Component> lines, int x, int y) { }

	public void blit(RenderPipeline pipeline, Identifier texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
		drawn.add(new Blit(pipeline, texture, x, y, u, v, width, height, textureWidth, textureHeight));
	}

	public void blitSprite(RenderPipeline pipeline, Identifier sprite, int spriteWidth, int spriteHeight, int u, int v, int x, int y, int width, int height) {
		drawn.add(new Sprite(pipeline, sprite, spriteWidth, spriteHeight, u, v, x, y, width, height));
	}

	public void fill(int x0, int y0, int x1, int y1, int color) { drawn.add(new Fill(x0, y0, x1, y1, color)); }
	public void text(Font font, String text, int x, int y, int color, boolean shadow) { drawn.add(new Text(text, x, y, color, shadow)); }

	/**
	 * Only the plain string is recorded, so the component's styling is lost, which Minecraft keeps
	 * when it draws the text.
	 */
	public void text(Font font, Component text, int x, int y, int color, boolean shadow) {
		text(font, text.getString(), x, y, color, shadow);
	}

	public void item(ItemStack stack, int x, int y) { drawn.add(new ItemIcon(stack, x, y)); }

	/**
	 * The font and image arguments are ignored; Minecraft also shows the optional tooltip image.
	 */
	public void setTooltipForNextFrame(Font font, List<Component> lines, Optional<?> image, int x, int y) {
		tooltip = new Tooltip(List.copyOf(lines), x, y);
	}

	public void setTooltipForNextFrame(Font font, Component line, int x, int y) {
		setTooltipForNextFrame(font, List.of(line), Optional.empty(), x, y);
	}
}
