// Stand-in for the engine's vertex attribute: usage, number of components, alias.
package com.badlogic.gdx.graphics;

public class VertexAttribute {
	final int components;

	public VertexAttribute(int usage, int components, String alias) {
		this.components = components;
	}
}
