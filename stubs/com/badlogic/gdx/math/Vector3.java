// Stand-in for the engine's 3D vector: components a, b, c.
package com.badlogic.gdx.math;

public class Vector3 {
	public float a, b, c;

	public Vector3() {
	}

	public Vector3(float x, float y, float z) {
		a(x, y, z);
	}

	public Vector3 a(float x, float y, float z) {
		a = x;
		b = y;
		c = z;
		return this;
	}

	public Vector3 a(Vector3 v) {
		return a(v.a, v.b, v.c);
	}

	public Vector3 a(Matrix4 matrix) {
		float[] m = matrix.b;
		return a(m[0] * a + m[4] * b + m[8] * c + m[12], m[1] * a + m[5] * b + m[9] * c + m[13], m[2] * a + m[6] * b + m[10] * c + m[14]);
	}

	public float a(float x, float y) {
		float dx = x - a, dy = y - b;
		return dx * dx + dy * dy;
	}

	public float d(Vector3 v) {
		Vector3 diff = minus(v);
		return (float) Math.sqrt(diff.dot(diff));
	}

	public Vector3 a() {
		return new Vector3(a, b, c);
	}

	public Vector3 a(float scale) {
		return a(a * scale, b * scale, c * scale);
	}

	public float dot(Vector3 v) {
		return a * v.a + b * v.b + c * v.c;
	}

	public Vector3 minus(Vector3 v) {
		return new Vector3(a - v.a, b - v.b, c - v.c);
	}

	public Vector3 cross(Vector3 v) {
		return new Vector3(b * v.c - c * v.b, c * v.a - a * v.c, a * v.b - b * v.a);
	}

	public Vector3 normalize() {
		float length = (float) Math.sqrt(dot(this));
		return length == 0 ? this : a(1 / length);
	}
}
