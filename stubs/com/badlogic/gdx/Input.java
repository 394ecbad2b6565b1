// Stand-in for the engine's input module: holds the registered input processor; the key codes that the wallpaper handles.
package com.badlogic.gdx;

public class Input {
	public static class Keys {
		public static final int DPAD_UP = 19, DPAD_DOWN = 20, DPAD_LEFT = 21, DPAD_RIGHT = 22, B = 30, SPACE = 62;
	}

	public InputProcessor processor;

	public void setInputProcessor(InputProcessor processor) {
		this.processor = processor;
	}
}
