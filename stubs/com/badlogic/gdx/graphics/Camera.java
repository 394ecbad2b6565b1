// Stand-in for the engine's camera base: position, direction, up, near/far and the combined projection * view matrix.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;

public abstract class Camera {
	public final Vector3 position = new Vector3(), direction = new Vector3(0, 0, -1);
	/**
	 * up is private here, while libGDX exposes it as a public field.
	 */
	private final Vector3 up = new Vector3(0, 1, 0);
	public final Matrix4 combined = new Matrix4();
	public float near = 1, far = 100;
	/**
	 * Fixed at construction here, whereas libGDX's viewport sizes are public fields that can be
	 * changed before update.
	 */
	protected final float viewportWidth, viewportHeight;

	protected Camera(float viewportWidth, float viewportHeight) {
		this.viewportWidth = viewportWidth;
		this.viewportHeight = viewportHeight;
	}

	protected abstract void projection(float[] m);

	public void update() {
		float[] p = new float[16], v = new float[16];
		projection(p);
		Vector3 fw = direction.cpy().normalize(), s = fw.cross(up).normalize(), u = s.cross(fw);
		v[0] = s.x; v[4] = s.y; v[8] = s.z; v[12] = -s.dot(position);
		v[1] = u.x; v[5] = u.y; v[9] = u.z; v[13] = -u.dot(position);
		v[2] = -fw.x; v[6] = -fw.y; v[10] = -fw.z; v[14] = fw.dot(position);
		v[15] = 1;
		Matrix4.mul(p, v, combined.val);
	}

	public void lookAt(float x, float y, float z) {
		direction.set(x - position.x, y - position.y, z - position.z).normalize();
		Vector3 right = direction.cross(up);
		if (right.dot(right) > 0)
			up.set(right.cross(direction).normalize());
	}

	public void rotate(float degrees) {
		double r = Math.toRadians(degrees);
		float cos = (float) Math.cos(r), sin = (float) Math.sin(r);
		Vector3 d = direction, k = up.cpy().normalize(), kd = k.cross(d);
		float along = k.dot(d) * (1 - cos);
		d.set(d.x * cos + kd.x * sin + k.x * along, d.y * cos + kd.y * sin + k.y * along, d.z * cos + kd.z * sin + k.z * along);
	}

	public void translate(float x, float y, float z) {
		position.set(position.x + x, position.y + y, position.z + z);
	}
}
