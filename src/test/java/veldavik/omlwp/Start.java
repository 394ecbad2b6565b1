/*
 * Runs the wallpaper once end to end and prints what it produced instead of asserting anything. It
 * gives the engine a 720 x 1280 surface and holds a finger at the centre for one second of
 * main-looper time. It then prints the grid size and the lowest and highest heights, opens
 * Settings and prints each preference title.
 */
package veldavik.omlwp;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.PixelFormat;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceScreen;
import android.view.MotionEvent;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (README: mvn -B test -Dtest=Start). Robolectric is the phone; this does the host's part
 * only: it binds the wallpaper, gives it a surface and a finger, then opens its settings.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void run() {
		WaterWallpaperService service = Robolectric.setupService(WaterWallpaperService.class);
		WaterWallpaperEngine engine = (WaterWallpaperEngine) service.onCreateEngine();
		engine.onSurfaceCreated(null);
		engine.onSurfaceChanged(null, PixelFormat.RGBA_8888, 720, 1280);
		engine.onVisibilityChanged(true);
		long now = SystemClock.uptimeMillis();
		engine.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 360, 640, 0));
		// Looper time between down and up lets the wallpaper run frames while the finger is held.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		engine.onTouchEvent(MotionEvent.obtain(now, now + 1000, MotionEvent.ACTION_UP, 360, 640, 0));

		// Both start at 0, so the printed range always includes 0.
		float lowest = 0, highest = 0;
		for (float[] column : engine.getListener().current) {
			for (float height : column) {
				lowest = Math.min(lowest, height);
				highest = Math.max(highest, height);
			}
		}
		System.out.println("Grid " + RippleWallpaper.gridWidth + " x " + RippleWallpaper.gridHeight
				+ ", heights from " + lowest + " to " + highest);

		Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
		PreferenceScreen screen = settings.getPreferenceScreen();
		for (int i = 0; i < screen.getPreferenceCount(); i++) {
			System.out.println("Setting: " + screen.getPreference(i).getTitle());
		}
	}
}
