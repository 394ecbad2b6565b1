// Stand-in for the engine's global access point: the backend's application, graphics, input, files and GL.
package com.badlogic.gdx;

import com.badlogic.gdx.graphics.GL10;

public final class Gdx {
	public static Application a;
	public static Graphics b;
	public static Input d;
	public static Files e;
	public static GL10 f;
}
