/*
 * Robolectric tests of the running wallpaper. They cover the grid size and texture scales derived
 * from the preferences and the background size, ripples from touches, preference changes reaching
 * the wallpaper, the error notification, the service's engine list and key handling. Each test
 * binds a fresh service and calls show, which makes the calls the system makes: engine creation,
 * surface created, surface changed and visible. The main looper is then advanced to run frames.
 */
package veldavik.omlwp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;

import com.badlogic.gdx.graphics.Pixmap;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {

	private SharedPreferences preferences;
	private WaterWallpaperService service;
	private WaterWallpaperEngine engine;
	private AbstractGdxListener wallpaper;

	@Before
	public void bind() {
		preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		service = Robolectric.setupService(WaterWallpaperService.class);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	/** Does what the system does: makes the engine, gives it a surface and shows it. */
	private void show(int width, int height) {
		// Each call makes a new engine and listener, so a second show in one test picks up
		// preferences committed in between.
		engine = (WaterWallpaperEngine) service.onCreateEngine();
		wallpaper = engine.getListener();
		engine.onSurfaceCreated(null);
		engine.onSurfaceChanged(null, PixelFormat.RGBA_8888, width, height);
		engine.onVisibilityChanged(true);
	}

	private static void frames(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// A single-pointer event at (x, y) whose down time and event time are both now.
		engine.onTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	/** The lowest height and the largest size of a height on the grid. */
	private float[] heights() {
		// range[0] is the most negative height and range[1] the largest absolute height; both
		// start at 0.
		float[] range = {0, 0};
		for (float[] column : wallpaper.current) {
			for (float height : column) {
				range[0] = Math.min(range[0], height);
				range[1] = Math.max(range[1], Math.abs(height));
			}
		}
		return range;
	}

	@Test
	public void drawsTheGridFromThePreferences() {
		show(720, 1280);
		// The expected 72 here and 107 below equal 40 * 1280 / 720 = 71.1 and 60 * 1280 / 720 =
		// 106.7 rounded up.
		assertEquals(40, RippleWallpaper.gridWidth);
		assertEquals(72, RippleWallpaper.gridHeight);
		// One vertex per grid corner, (40 + 1) x (72 + 1), with 5 floats each.
		assertEquals(41 * 73 * 5, wallpaper.mesh.vertices.length);
		assertEquals(1f, RippleWallpaper.uScale, 0f);
		frames(100);
		// 100 ms of looper time is enough for frames to add to the accumulator.
		assertTrue(wallpaper.accumulator > 0);

		preferences.edit().putString("image_custom", "water").commit();
		show(720, 1280);
		// data/bg2.png is 48 x 80: padded into a 64 x 128 texture.
		assertEquals(0.75f, RippleWallpaper.uScale, 0f);
		// 80 / 128 = 0.625, as 48 / 64 = 0.75 above.
		assertEquals(0.625f, RippleWallpaper.vScale, 0f);
	}

	@Test
	public void touchesMakeRipplesUntilTheFingerLifts() {
		show(720, 1280);
		// The surface centre maps to cell (20, 36) on the 40 x 72 grid: 360 / 720 * 40 and 640 /
		// 1280 * 72.
		touch(MotionEvent.ACTION_DOWN, 360, 640);
		frames(300);
		// The centre cell (20, 36) moves; the wave spreads past the radius of 3; the corner is still.
		assertNotEquals(0f, wallpaper.current[20][36], 0f);
		assertNotEquals(0f, wallpaper.current[20][42], 0f);
		assertEquals(0f, wallpaper.current[2][2], 0f);

		touch(MotionEvent.ACTION_UP, 360, 640);
		frames(600);
		// Once the finger lifts, the surface swings below zero; 3 s later every height has shrunk
		// under 0.5 in size.
		assertTrue(heights()[0] < 0);
		frames(3000);
		assertTrue(heights()[1] < 0.5f);
	}

	@Test
	public void settingsReachTheRunningWallpaper() {
		show(720, 1280);
		preferences.edit().putString("quality", "60").putString("style", "0").commit();
		// The style and a radius of 4 apply as soon as the commit lands, but the grid keeps 40
		// columns until the wallpaper is hidden and shown again.
		assertEquals(RippleStyle.styleDark, RippleWallpaper.style);
		assertEquals(4, RippleWallpaper.radius);
		assertEquals(40, RippleWallpaper.gridWidth);
		Pixmap old = ReflectionHelpers.getField(wallpaper, "pixmap");

		engine.onVisibilityChanged(false);
		engine.onVisibilityChanged(true);
		assertEquals(60, RippleWallpaper.gridWidth);
		assertEquals(107, RippleWallpaper.gridHeight);
		// The rebuild loads the background again and releases the image it held.
		assertNull(old.getPixels());
	}

	@Test
	public void customImageIsPaddedOrReplacedBySky() throws Exception {
		File image = File.createTempFile("lake", ".png");
		ImageIO.write(new BufferedImage(100, 60, BufferedImage.TYPE_INT_RGB), "png", image);
		preferences.edit().putString("image_custom", image.getPath()).commit();
		show(720, 1280);
		// A 100 x 60 image pads to 128 x 64, so the scales are 100 / 128 and 60 / 64.
		assertEquals(100 / 128f, RippleWallpaper.uScale, 1e-6f);
		assertEquals(60 / 64f, RippleWallpaper.vScale, 1e-6f);

		File notAnImage = File.createTempFile("notes", ".png");
		Files.writeString(notAnImage.toPath(), "not an image");
		preferences.edit().putString("image_custom", notAnImage.getPath()).commit();
		// Hiding and showing rebuilds the wallpaper, so it reads image_custom again.
		engine.onVisibilityChanged(false);
		engine.onVisibilityChanged(true);
		// The sky image, 64 x 64, stands in.
		assertEquals(1f, RippleWallpaper.uScale, 0f);
		assertNotEquals(null, wallpaper.overlay);
	}

	@Test
	public void errorNotificationIsPostedAsSix() {
		service.showErrorNotification("Image missing");
		NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
		// 6 is the id the service posts the error notification under.
		Notification notification = shadowOf(manager).getNotification(6);
		assertEquals("Image missing", shadowOf(notification).getContentText().toString());
		// With the auto-cancel flag set, the notification is removed when the user taps it.
		assertEquals(Notification.FLAG_AUTO_CANCEL, notification.flags & Notification.FLAG_AUTO_CANCEL);
	}

	@Test
	public void serviceIsStickyAndDropsItsEngine() throws Exception {
		show(720, 1280);
		// START_STICKY asks the system to restart the service after it is killed.
		assertEquals(Service.START_STICKY, service.onStartCommand(null, 0, 1));
		service.onConfigurationChanged(RuntimeEnvironment.getApplication().getResources().getConfiguration());
		java.lang.reflect.Field engines = WaterWallpaperService.class.getDeclaredField("engines");
		engines.setAccessible(true);
		// The engine made in show is in the service's list until the service's onDestroy empties
		// it.
		assertTrue(((List<?>) engines.get(service)).contains(engine));
		service.onDestroy();
		assertTrue(((List<?>) engines.get(service)).isEmpty());
	}

	@Test
	public void keysMoveTheCamerasAndReleaseTheTexture() {
		show(720, 1280);
		float y = wallpaper.orthoCamera.position.y;
		wallpaper.keyDown(19);
		assertEquals(y + 1, wallpaper.orthoCamera.position.y, 0f);
		wallpaper.keyDown(30);
		assertNull(wallpaper.texture);
	}

	@Test
	public void gridIsCappedAndEachQualityHasItsRadius() {
		// Quality 100 on 720 x 1280 would give about 178 rows; the grid stops at 140.
		preferences.edit().putString("quality", "100").commit();
		show(720, 1280);
		assertEquals(100, RippleWallpaper.gridWidth);
		assertEquals(140, RippleWallpaper.gridHeight);

		// show has already run, so each commit must change the radius of the running wallpaper on
		// its own.
		String[] qualities = {"26", "30", "40", "60", "80", "100"};
		int[] radii = {2, 2, 3, 4, 6, 7};
		for (int i = 0; i < qualities.length; i++) {
			preferences.edit().putString("quality", qualities[i]).commit();
			// The quality string is the assertion message, naming the case that failed.
			assertEquals(qualities[i], radii[i], RippleWallpaper.radius);
		}
	}

	@Test
	public void heightsStayWithinTheClampLimit() {
		show(720, 1280);
		touch(MotionEvent.ACTION_DOWN, 360, 640);
		// A finger held for three seconds is the longest run here, and the largest height must
		// still stay within clampLimit.
		frames(3000);
		assertTrue(heights()[1] <= RippleWallpaper.clampLimit);
	}
}
