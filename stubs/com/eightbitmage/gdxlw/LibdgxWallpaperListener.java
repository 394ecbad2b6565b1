// Stand-in for the live-wallpaper backend's listener: the application's life cycle, then the wallpaper's offsets and preview state.
package com.eightbitmage.gdxlw;

import com.badlogic.gdx.ApplicationListener;

public interface LibdgxWallpaperListener extends ApplicationListener {
	void offsetChange(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset);
	void setIsPreview(boolean isPreview);
}
