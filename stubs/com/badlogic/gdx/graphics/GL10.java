// Stand-in for the engine's OpenGL ES 1.x interface: real constant values, calls that draw nothing, no extensions.
package com.badlogic.gdx.graphics;

import java.nio.Buffer;

public class GL10 {
	public static final int GL_DEPTH_BUFFER_BIT = 0x100, GL_COLOR_BUFFER_BIT = 0x4000;
	public static final int GL_CULL_FACE = 0xB44, GL_LIGHTING = 0xB50, GL_COLOR_MATERIAL = 0xB57, GL_DEPTH_TEST = 0xB71;
	public static final int GL_TEXTURE_2D = 0xDE1, GL_LIGHT0 = 0x4000, GL_EXTENSIONS = 0x1F03;
	public static final int GL_AMBIENT = 0x1200, GL_DIFFUSE = 0x1201, GL_SPECULAR = 0x1202, GL_POSITION = 0x1203;
	public static final int GL_MODELVIEW = 0x1700, GL_PROJECTION = 0x1701;
	public static final int GL_UNSIGNED_BYTE = 0x1401, GL_RGBA = 0x1908, GL_UNSIGNED_SHORT_4_4_4_4 = 0x8033;

	/**
	 * Gives the same empty result for every name, where a real driver reports its vendor, version
	 * or extensions.
	 */
	public String glGetString(int name) {
		return "";
	}

	public void glViewport(int x, int y, int width, int height) {
	}

	public void glClearColor(float r, float g, float b, float a) {
	}

	public void glClear(int mask) {
	}

	public void glEnable(int cap) {
	}

	public void glDisable(int cap) {
	}

	public void glTexSubImage2D(int target, int level, int x, int y, int width, int height, int format, int type, Buffer pixels) {
	}

	public void glMatrixMode(int mode) {
	}

	public void glLoadMatrixf(float[] matrix) {
	}

	public void glLoadIdentity() {
	}

	public void glLightfv(int pname, float[] params) {
	}

	public void b(float[] params) {
	}

	public void b() {
	}

	public void c() {
	}
}
