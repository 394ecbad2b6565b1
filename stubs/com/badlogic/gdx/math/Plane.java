// Stand-in for the engine's plane: unit normal and distance d, through three points.
package com.badlogic.gdx.math;

public class Plane {
	public final Vector3 normal;
	public final float d;

	public Plane(Vector3 p1, Vector3 p2, Vector3 p3) {
		normal = p2.minus(p1).cross(p3.minus(p1)).normalize();
		d = -normal.dot(p1);
	}
}
