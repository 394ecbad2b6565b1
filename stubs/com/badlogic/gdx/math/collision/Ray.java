// Stand-in for the engine's ray: origin and direction (copied).
package com.badlogic.gdx.math.collision;

import com.badlogic.gdx.math.Vector3;

public class Ray {
	public final Vector3 origin, direction;

	public Ray(Vector3 origin, Vector3 direction) {
		this.origin = origin.cpy();
		// Kept as given; libGDX normalizes the direction.
		this.direction = direction.cpy();
	}
}
