// Stand-in for Minecraft's NativeImage: a decoded PNG whose pixels read back as ABGR ints.
package com.mojang.blaze3d.platform;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

public final class NativeImage implements AutoCloseable {
	private final int width;
	private final int height;
	private int[] pixels;

	private NativeImage(int width, int height, int[] pixels) {
		this.width = width;
		this.height = height;
		this.pixels = pixels;
	}

	public static NativeImage read(InputStream in) throws IOException {
		BufferedImage image = ImageIO.read(in);
		if (image == null)
			throw new IOException("not a readable image");
		int w = image.getWidth(), h = image.getHeight();
		int[] abgr = image.getRGB(0, 0, w, h, null, 0, w);
		for (int i = 0; i < abgr.length; i++) {
			int argb = abgr[i];
			abgr[i] = argb & 0xFF00FF00 | (argb & 0xFF) << 16 | (argb >> 16) & 0xFF;
		}
		return new NativeImage(w, h, abgr);
	}

	public int getWidth() { return width; }
	public int getHeight() { return height; }

	public int getPixel(int x, int y) {
		if (pixels == null)
			throw new IllegalStateException("Image is not allocated.");
		if (x < 0 || y < 0 || x >= width || y >= height)
			throw new IllegalArgumentException("(" + x + ", " + y + ") outside of image of " + width + "x" + height);
		return pixels[y * width + x];
	}

	/**
	 * Here close only drops the Java pixel array; Minecraft's NativeImage frees native memory.
	 */
	@Override public void close() { pixels = null; }
}
