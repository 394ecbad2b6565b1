// Stand-in for the engine's texture filter enum.
package com.badlogic.gdx.graphics;

public enum Texture$TextureFilter { Linear }
