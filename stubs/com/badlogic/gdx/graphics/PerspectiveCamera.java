// Stand-in for the engine's perspective camera: perspective projection from the field of view o and the viewport aspect.
package com.badlogic.gdx.graphics;

public class PerspectiveCamera extends Camera {
	public float o = 67;

	public PerspectiveCamera(float viewportWidth, float viewportHeight) {
		super(viewportWidth, viewportHeight);
	}

	protected void projection(float[] m) {
		float t = (float) (1 / Math.tan(Math.toRadians(o) / 2));
		m[0] = t * viewportHeight / viewportWidth;
		m[5] = t;
		m[10] = (i + h) / (h - i);
		m[11] = -1;
		m[14] = 2 * i * h / (h - i);
	}
}
