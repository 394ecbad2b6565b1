// Stand-in for the engine's perspective camera: perspective projection from the field of view and the viewport aspect.
package com.badlogic.gdx.graphics;

public class PerspectiveCamera extends Camera {
	public float fieldOfView = 67;

	public PerspectiveCamera(float viewportWidth, float viewportHeight) {
		super(viewportWidth, viewportHeight);
	}

	protected void projection(float[] m) {
		float t = (float) (1 / Math.tan(Math.toRadians(fieldOfView) / 2));
		m[0] = t * viewportHeight / viewportWidth;
		m[5] = t;
		m[10] = (far + near) / (near - far);
		m[11] = -1;
		m[14] = 2 * far * near / (near - far);
	}
}
