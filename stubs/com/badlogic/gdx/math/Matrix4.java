// Stand-in for the engine's 4x4 matrix: 16 values in val, column-major.
package com.badlogic.gdx.math;

public class Matrix4 {
	public final float[] val = new float[16];

	public Matrix4() {
		idt();
	}

	public Matrix4 idt() {
		for (int i = 0; i < 16; i++)
			val[i] = i % 5 == 0 ? 1 : 0;
		return this;
	}

	public Matrix4 tra() {
		for (int r = 0; r < 4; r++)
			for (int c = r + 1; c < 4; c++) {
				float t = val[c * 4 + r];
				val[c * 4 + r] = val[r * 4 + c];
				val[r * 4 + c] = t;
			}
		return this;
	}

	/**
	 * Writes into a third array; libGDX's static mul overwrites its first.
	 */
	public static void mul(float[] left, float[] right, float[] out) {
		for (int c = 0; c < 4; c++)
			for (int r = 0; r < 4; r++) {
				float sum = 0;
				for (int k = 0; k < 4; k++)
					sum += left[k * 4 + r] * right[c * 4 + k];
				out[c * 4 + r] = sum;
			}
	}
}
