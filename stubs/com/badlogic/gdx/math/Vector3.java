// Stand-in for the engine's 3D vector: components x, y, z.
package com.badlogic.gdx.math;

public class Vector3 {
	public float x, y, z;

	public Vector3() {
	}

	public Vector3(float x, float y, float z) {
		set(x, y, z);
	}

	public Vector3 set(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
		return this;
	}

	public Vector3 set(Vector3 v) {
		return set(v.x, v.y, v.z);
	}

	public Vector3 mul(Matrix4 matrix) {
		float[] m = matrix.val;
		return set(m[0] * x + m[4] * y + m[8] * z + m[12], m[1] * x + m[5] * y + m[9] * z + m[13], m[2] * x + m[6] * y + m[10] * z + m[14]);
	}

	public float dst2(float x, float y) {
		float dx = x - this.x, dy = y - this.y;
		return dx * dx + dy * dy;
	}

	public float dst(Vector3 v) {
		Vector3 diff = minus(v);
		return (float) Math.sqrt(diff.dot(diff));
	}

	public Vector3 cpy() {
		return new Vector3(x, y, z);
	}

	public Vector3 scl(float scale) {
		return set(x * scale, y * scale, z * scale);
	}

	public float dot(Vector3 v) {
		return x * v.x + y * v.y + z * v.z;
	}

	public Vector3 minus(Vector3 v) {
		return new Vector3(x - v.x, y - v.y, z - v.z);
	}

	/**
	 * Returns a new vector and leaves this one unchanged, whereas libGDX's cross overwrites this
	 * vector.
	 */
	public Vector3 cross(Vector3 v) {
		return new Vector3(y * v.z - z * v.y, z * v.x - x * v.z, x * v.y - y * v.x);
	}

	public Vector3 normalize() {
		float length = (float) Math.sqrt(dot(this));
		return length == 0 ? this : scl(1 / length);
	}
}
