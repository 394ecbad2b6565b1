// Stand-in for the engine's orthographic camera: ortho projection over the viewport and the pick ray of a screen point.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.Ray;

public class OrthographicCamera extends Camera {
	/**
	 * Near stays 1 here; libGDX's OrthographicCamera sets it to 0.
	 */
	public OrthographicCamera(float viewportWidth, float viewportHeight) {
		super(viewportWidth, viewportHeight);
	}

	protected void projection(float[] m) {
		m[0] = 2 / viewportWidth;
		m[5] = 2 / viewportHeight;
		m[10] = -2 / (far - near);
		m[14] = -(far + near) / (far - near);
		m[15] = 1;
	}

	public Ray getPickRay(float screenX, float screenY) {
		float x = position.x + (screenX / Gdx.graphics.getWidth() - 0.5f) * viewportWidth;
		float y = position.y + (0.5f - screenY / Gdx.graphics.getHeight()) * viewportHeight;
		return new Ray(new Vector3(x, y, position.z), direction);
	}
}
