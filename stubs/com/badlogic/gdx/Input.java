// Stand-in for the engine's input module: holds the registered input processor.
package com.badlogic.gdx;

public class Input {
	public InputProcessor processor;

	public void setInputProcessor(InputProcessor processor) {
		this.processor = processor;
	}
}
