// Stand-in for the engine's graphics module: the GL, the surface size and the frame delta, set by the backend.
package com.badlogic.gdx;

import com.badlogic.gdx.graphics.GL10;

public class Graphics {
	public final GL10 gl;
	public int width, height;
	public float delta;

	public Graphics(GL10 gl) {
		this.gl = gl;
	}

	public GL10 getGL10() {
		return gl;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public float getDeltaTime() {
		return delta;
	}
}
