// Stand-in for the engine's camera base: position, direction, up, near/far and the combined projection * view matrix.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;

public abstract class Camera {
	public final Vector3 a = new Vector3(), b = new Vector3(0, 0, -1);
	private final Vector3 up = new Vector3(0, 1, 0);
	public final Matrix4 f = new Matrix4();
	public float h = 1, i = 100;
	protected final float viewportWidth, viewportHeight;

	protected Camera(float viewportWidth, float viewportHeight) {
		this.viewportWidth = viewportWidth;
		this.viewportHeight = viewportHeight;
	}

	protected abstract void projection(float[] m);

	public void a() {
		float[] p = new float[16], v = new float[16];
		projection(p);
		Vector3 fw = b.a().normalize(), s = fw.cross(up).normalize(), u = s.cross(fw);
		v[0] = s.a; v[4] = s.b; v[8] = s.c; v[12] = -s.dot(a);
		v[1] = u.a; v[5] = u.b; v[9] = u.c; v[13] = -u.dot(a);
		v[2] = -fw.a; v[6] = -fw.b; v[10] = -fw.c; v[14] = fw.dot(a);
		v[15] = 1;
		Matrix4.mul(p, v, f.b);
	}

	public void a(float x, float y, float z) {
		b.a(x - a.a, y - a.b, z - a.c).normalize();
		Vector3 right = b.cross(up);
		if (right.dot(right) > 0)
			up.a(right.cross(b).normalize());
	}

	public void a(float degrees) {
		double r = Math.toRadians(degrees);
		float cos = (float) Math.cos(r), sin = (float) Math.sin(r);
		Vector3 k = up.a().normalize(), kb = k.cross(b);
		float along = k.dot(b) * (1 - cos);
		b.a(b.a * cos + kb.a * sin + k.a * along, b.b * cos + kb.b * sin + k.b * along, b.c * cos + kb.c * sin + k.c * along);
	}

	public void b(float x, float y, float z) {
		a.a(a.a + x, a.b + y, a.c + z);
	}
}
