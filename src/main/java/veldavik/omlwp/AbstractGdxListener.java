package veldavik.omlwp;

import com.badlogic.gdx.ApplicationListener;

	/**
	 * Forwards a, b, d and a(width, height) to RippleWallpaper's create, render, resume and resize; c, e, a(float) and f do nothing.
	 */
	public abstract class AbstractGdxListener 
	extends RippleWallpaper
	implements ApplicationListener, com.eightbitmage.gdxlw.a
	{

		private boolean pending;

		@Override
		public void a() {
			super.create();
		}

		@Override
		public final void d() {
			super.resume();
		}

		@Override
		public void b() {
			super.render();
		}

		@Override
		public void a(int width, int height) {
			super.resize(width, height);
		}

		@Override
		public void c() {
		}

		@Override
		public final void e() {
		}

		@Override
		public void a(float dt) {
		}

		@Override
		public final void f() {
				// Returns in both branches, so f has no effect whatever pending holds.
				if ( pending) {
			return;
		}
		}
	
}
