// Stand-in for the engine's mesh: keeps copies of the indices and vertices within its capacity; drawing does nothing.
package com.badlogic.gdx.graphics;

public class Mesh {
	private final int maxFloats, maxIndices;
	public float[] vertices = new float[0];
	public short[] indices = new short[0];

	/**
	 * isStatic is ignored in this stub.
	 */
	public Mesh(boolean isStatic, int maxVertices, int maxIndices, VertexAttribute[] attributes) {
		int size = 0;
		for (VertexAttribute attribute : attributes)
			size += attribute.components;
		maxFloats = maxVertices * size;
		this.maxIndices = maxIndices;
	}

	public void setIndices(short[] indices) {
		if (indices.length > maxIndices)
			throw new IllegalArgumentException("Too many indices: " + indices.length);
		this.indices = indices.clone();
	}

	public void setVertices(float[] vertices) {
		if (vertices.length > maxFloats)
			throw new IllegalArgumentException("Too many vertex values: " + vertices.length);
		this.vertices = vertices.clone();
	}

	public void dispose() {
	}

	/**
	 * Draws nothing, and unlike libGDX's render it takes no primitive type.
	 */
	public void render() {
	}
}
