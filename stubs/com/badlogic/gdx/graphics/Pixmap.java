// Stand-in for the engine's pixmap: images decoded by android.graphics.BitmapFactory into RGBA bytes, or blank ones to fill.
package com.badlogic.gdx.graphics;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.MathUtils;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Pixmap {
	/**
	 * Only two of libGDX's pixel formats exist here.
	 */
	public enum Format {
		RGBA8888(4, GL10.GL_UNSIGNED_BYTE), RGBA4444(2, GL10.GL_UNSIGNED_SHORT_4_4_4_4);
		final int bytes, glType;

		Format(int bytes, int glType) {
			this.bytes = bytes;
			this.glType = glType;
		}
	}

	private final int width, height;
	private final Format format;
	private ByteBuffer pixels;
	private float red, green, blue, alpha;

	public Pixmap(FileHandle file) {
		byte[] data = file.bytes();
		Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
		if (bitmap == null)
			throw new IllegalArgumentException("Couldn't decode image " + file.path);
		width = bitmap.getWidth();
		height = bitmap.getHeight();
		// Every decoded image becomes RGBA8888 here, whereas libGDX keeps the decoded image's own
		// format.
		format = Format.RGBA8888;
		int[] argb = new int[width * height];
		bitmap.getPixels(argb, 0, width, 0, 0, width, height);
		bitmap.recycle();
		pixels = ByteBuffer.allocateDirect(argb.length * 4).order(ByteOrder.nativeOrder());
		for (int c : argb)
			pixels.put((byte) (c >> 16)).put((byte) (c >> 8)).put((byte) c).put((byte) (c >>> 24));
		pixels.flip();
	}

	public Pixmap(int width, int height, Format format) {
		this.width = width;
		this.height = height;
		this.format = format;
		pixels = ByteBuffer.allocateDirect(width * height * format.bytes).order(ByteOrder.nativeOrder());
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public int getGLFormat() {
		return GL10.GL_RGBA;
	}

	public int getGLType() {
		return format.glType;
	}

	public ByteBuffer getPixels() {
		return pixels;
	}

	public Format getFormat() {
		return format;
	}

	public void setColor(float r, float g, float b, float a) {
		red = r;
		green = g;
		blue = b;
		alpha = a;
	}

	public void fill() {
		int max = format == Format.RGBA4444 ? 15 : 255;
		int r = channel(red, max), g = channel(green, max), b = channel(blue, max), a = channel(alpha, max);
		pixels.clear();
		while (pixels.hasRemaining()) {
			if (max == 15)
				pixels.putShort((short) (r << 12 | g << 8 | b << 4 | a));
			else
				pixels.put((byte) r).put((byte) g).put((byte) b).put((byte) a);
		}
		pixels.flip();
	}

	private static int channel(float value, int max) {
		return Math.round(MathUtils.clamp(value, 0, 1) * max);
	}

	public void dispose() {
		// Only drops the buffer, so getPixels then returns null, while libGDX frees the native
		// memory.
		pixels = null;
	}
}
