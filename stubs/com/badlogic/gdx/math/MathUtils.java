// Stand-in for the engine's math helpers: clamp and power-of-two test.
package com.badlogic.gdx.math;

public final class MathUtils {
	public static float clamp(float value, float min, float max) {
		return value < min ? min : value > max ? max : value;
	}

	public static boolean isPowerOfTwo(int value) {
		return value > 0 && (value & (value - 1)) == 0;
	}
}
