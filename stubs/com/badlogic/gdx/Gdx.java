// Stand-in for the engine's global access point: the backend's application, graphics, input, files and GL.
package com.badlogic.gdx;

import com.badlogic.gdx.graphics.GL10;

public final class Gdx {
	public static Application app;
	public static Graphics graphics;
	public static Input input;
	public static Files files;
	public static GL10 gl;
}
