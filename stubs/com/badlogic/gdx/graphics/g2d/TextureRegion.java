// Stand-in for the engine's texture region: a texture and a rectangle, used only to draw (nothing).
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;

public class TextureRegion {
	public TextureRegion(Texture texture, float x, float y, float width, float height) {
	}
}
