// Stand-in for the live-wallpaper backend's service: its engine sets up Gdx over a Context and drives its listener from the wallpaper callbacks.
package com.eightbitmage.gdxlw;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.GL10;

public abstract class LibdgxWallpaperService extends WallpaperService {
	public class LibdgxWallpaperEngine extends WallpaperService.Engine {
		protected LibdgxWallpaperListener listener;
		private final Application app;
		private final Graphics graphics = new Graphics(new GL10());
		private final Input input = new Input();
		private final Files files;
		private final Handler handler = new Handler(Looper.getMainLooper());
		private final Runnable frame = this::frame;
		private long last;

		public LibdgxWallpaperEngine(Context context) {
			app = new Application(context);
			files = new Files(context);
			use();
		}

		private void use() {
			Gdx.app = app;
			Gdx.graphics = graphics;
			Gdx.input = input;
			Gdx.files = files;
			Gdx.gl = graphics.gl;
		}

		private void frame() {
			use();
			long now = SystemClock.uptimeMillis();
			graphics.delta = (now - last) / 1000f;
			last = now;
			listener.render();
			// Frames run on the main thread about every 33 ms here, whereas a libGDX backend
			// renders on its own GL thread.
			handler.postDelayed(frame, 33);
		}

		@Override
		public void onSurfaceCreated(SurfaceHolder holder) {
			use();
			listener.create();
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			use();
			graphics.width = width;
			graphics.height = height;
			listener.resize(width, height);
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			use();
			handler.removeCallbacks(frame);
			if (visible) {
				listener.resume();
				last = SystemClock.uptimeMillis();
				handler.postDelayed(frame, 33);
			} else
				listener.pause();
		}

		@Override
		public void onOffsetsChanged(float xOffset, float yOffset, float xStep, float yStep, int xPixels, int yPixels) {
			use();
			listener.offsetChange(xOffset, yOffset, xStep, yStep, xPixels, yPixels);
		}

		@Override
		public void onDestroy() {
			use();
			handler.removeCallbacks(frame);
			listener.dispose();
			super.onDestroy();
		}
	}
}
