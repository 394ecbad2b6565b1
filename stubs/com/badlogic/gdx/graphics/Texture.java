// Stand-in for the engine's texture: checks the power-of-two rule (until setEnforcePotImages(false) turns it off); binding and filtering draw nothing.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.math.MathUtils;

public class Texture {
	public enum TextureFilter { Linear }

	private static boolean enforcePot = true;

	/**
	 * Throws IllegalStateException here, while libGDX throws GdxRuntimeException.
	 */
	public Texture(int width, int height, Pixmap.Format format) {
		if (enforcePot && !(MathUtils.isPowerOfTwo(width) && MathUtils.isPowerOfTwo(height)))
			throw new IllegalStateException("Texture size must be a power of two: " + width + "x" + height);
	}

	public Texture(Pixmap pixmap) {
		this(pixmap.getWidth(), pixmap.getHeight(), pixmap.getFormat());
	}

	public Texture(Pixmap pixmap, boolean useMipMaps) {
		this(pixmap);
	}

	public static void setEnforcePotImages(boolean enforce) {
		enforcePot = enforce;
	}

	public void bind() {
	}

	public void setFilter(TextureFilter min, TextureFilter mag) {
	}

	public void dispose() {
	}
}
