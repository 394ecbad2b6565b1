// Stand-in for the engine's bitmap font: reads lineHeight and each char's xadvance from the .fnt; drawing does nothing.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class BitmapFont {
	public static class TextBounds {
		public float width;
	}

	private final Map<Integer, Integer> advances = new HashMap<>();
	private float lineHeight;

	public BitmapFont(FileHandle fnt, FileHandle png) {
		for (String line : new String(fnt.bytes(), StandardCharsets.UTF_8).split("\r?\n")) {
			if (line.startsWith("common "))
				lineHeight = value(line, "lineHeight");
			else if (line.startsWith("char "))
				advances.put(value(line, "id"), value(line, "xadvance"));
		}
	}

	private static int value(String line, String key) {
		for (String part : line.trim().split("\\s+"))
			if (part.startsWith(key + "="))
				return Integer.parseInt(part.substring(key.length() + 1));
		return 0;
	}

	public float getLineHeight() {
		return lineHeight;
	}

	/**
	 * Sums xadvance only, while libGDX also applies kerning and scale, so widths can differ.
	 */
	public TextBounds getBounds(String text) {
		TextBounds bounds = new TextBounds();
		for (int i = 0; i < text.length(); i++)
			bounds.width += advances.getOrDefault((int) text.charAt(i), 0);
		return bounds;
	}

	/**
	 * The colour is ignored.
	 */
	public void setColor(float r, float g, float b, float a) {
	}

	public void draw(SpriteBatch batch, String text, float x, float y) {
	}
}
