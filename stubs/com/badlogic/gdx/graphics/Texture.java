// Stand-in for the engine's texture: checks the power-of-two rule (until f() turns it off); binding and filtering draw nothing.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.math.MathUtils;

public class Texture {
	private static boolean enforcePot = true;

	public Texture(int width, int height, Pixmap.Format format) {
		if (enforcePot && !(MathUtils.b(width) && MathUtils.b(height)))
			throw new IllegalStateException("Texture size must be a power of two: " + width + "x" + height);
	}

	public Texture(Pixmap pixmap) {
		this(pixmap.c(), pixmap.d(), pixmap.i());
	}

	public Texture(Pixmap pixmap, byte unused) {
		this(pixmap);
	}

	public static void f() {
		enforcePot = false;
	}

	public void a() {
	}

	public void a(Texture$TextureFilter min, Texture$TextureFilter mag) {
	}

	public void b() {
	}
}
