// Stand-in for the engine's intersection helper: ray against plane.
package com.badlogic.gdx.math;

import com.badlogic.gdx.math.collision.Ray;

public final class Intersector {
	/**
	 * A null out throws here, while libGDX accepts it.
	 */
	public static boolean intersectRayPlane(Ray ray, Plane plane, Vector3 out) {
		float denom = plane.normal.dot(ray.direction), dist = plane.normal.dot(ray.origin) + plane.d;
		if (denom == 0) {
			if (dist != 0)
				return false;
			out.set(ray.origin);
			return true;
		}
		float t = -dist / denom;
		if (t < 0)
			return false;
		Vector3 o = ray.origin, d = ray.direction;
		out.set(o.x + d.x * t, o.y + d.y * t, o.z + d.z * t);
		return true;
	}
}
