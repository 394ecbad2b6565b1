// Stand-in for the engine's vertex attribute list: only the usage codes of the attributes that the wallpaper's mesh has.
package com.badlogic.gdx.graphics;

public final class VertexAttributes {
	public static final class Usage {
		public static final int Position = 0, TextureCoordinates = 3;
	}
}
