package veldavik.omlwp;

import com.badlogic.gdx.ApplicationListener;
import com.eightbitmage.gdxlw.LibdgxWallpaperListener;

	/**
	 * Forwards create, render, resume and resize to RippleWallpaper; pause, dispose, offsetChange and setIsPreview do nothing.
	 */
	public abstract class AbstractGdxListener 
	extends RippleWallpaper
	implements ApplicationListener, LibdgxWallpaperListener
	{

		private boolean pending;

		@Override
		public void create() {
			super.create();
		}

		@Override
		public final void resume() {
			super.resume();
		}

		@Override
		public void render() {
			super.render();
		}

		@Override
		public void resize(int width, int height) {
			super.resize(width, height);
		}

		@Override
		public void pause() {
		}

		@Override
		public final void dispose() {
		}

		@Override
		public void offsetChange(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) {
		}

		@Override
		public final void setIsPreview(boolean isPreview) {
				// Returns in both branches, so this has no effect whatever pending holds.
				if ( pending) {
			return;
		}
		}
	
}
