// Stand-in for the engine's sprite batch: begin, draw and end draw nothing.
package com.badlogic.gdx.graphics.g2d;

public class SpriteBatch {
	public void begin() {
	}

	public void draw(TextureRegion region, float x, float y, float width, float height) {
	}

	public void end() {
	}
}
