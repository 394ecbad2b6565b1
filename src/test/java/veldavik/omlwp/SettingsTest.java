/*
 * Robolectric tests of the Settings preference activity and of BlankActivity. Each test starts
 * from a freshly set-up Settings and its default shared preferences. It clicks a preference to get
 * the dialog it opens, then checks what the choice produces: a stored value, a toast, a started
 * intent or a finish. A local content provider answers image queries, so picked image URIs resolve
 * to file paths.
 */
package veldavik.omlwp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.provider.MediaStore;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/** Answers every query with one row whose DATA column holds a path, as the media store does; /nodata has no such column. */
	public static class ImageProvider extends ContentProvider {
		@Override public boolean onCreate() { return true; }
		@Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(new String[] {uri.getPath().equals("/nodata") ? "_id" : MediaStore.Images.Media.DATA});
			cursor.addRow(new Object[] {"/sdcard/Pictures" + uri.getPath()});
			return cursor;
		}
		@Override public String getType(Uri uri) { return "image/png"; }
		@Override public Uri insert(Uri uri, ContentValues values) { return null; }
		@Override public int delete(Uri uri, String selection, String[] args) { return 0; }
		@Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
	}

	private Settings settings;
	private SharedPreferences preferences;

	@Before
	public void open() {
		// setup runs create, start, postCreate, resume and visible, so the preference screen
		// exists before any test step.
		settings = Robolectric.buildActivity(Settings.class).setup().get();
		preferences = PreferenceManager.getDefaultSharedPreferences(settings);
	}

	private AlertDialog click(String key) {
		PreferenceScreen screen = settings.getPreferenceScreen();
		screen.findPreference(key).performClick(screen);
		// Returns the newest dialog, which the click is expected to have just opened.
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void opensTheSevenPreferences() {
		PreferenceScreen screen = settings.getPreferenceScreen();
		StringBuilder keys = new StringBuilder();
		for (int i = 0; i < screen.getPreferenceCount(); i++) {
			keys.append(screen.getPreference(i).getKey()).append(' ');
		}
		// Each key is followed by a space, so the one string checks order, count and names
		// together.
		assertEquals("image_custom quality style fakeSpec backgroundFix antiAliasing about ", keys.toString());
		// The list defaults are written as the screen opens: the wallpaper reads them.
		assertEquals("40", preferences.getString("quality", null));
	}

	@Test
	public void aboutShowsVersionChangelogAndCredits() {
		AlertDialog dialog = click("about");
		assertEquals("About - v1.0", shadowOf(dialog).getTitle().toString());
		String text = ((TextView) shadowOf(dialog).getView().findViewById(R.id.textView1)).getText().toString();
		assertTrue(text.startsWith(settings.getString(R.string.help_text)));
		assertTrue(text.endsWith(settings.getString(R.string.changelog) + settings.getString(R.string.credits)));
	}

	@Test
	public void backgroundChoiceStoresSkyWaterOrPicksAnImage() {
		// Item 1 stores water and item 0 sky; item 2 starts an image picker instead of storing
		// anything.
		shadowOf(click("image_custom")).clickOnItem(1);
		assertEquals("water", preferences.getString("image_custom", null));
		assertEquals("Water", ShadowToast.getTextOfLatestToast());
		shadowOf(click("image_custom")).clickOnItem(0);
		assertEquals("sky", preferences.getString("image_custom", null));

		shadowOf(click("image_custom")).clickOnItem(2);
		// Request code 1 is the code the onActivityResult calls below pass for the result to be
		// taken.
		ShadowActivity.IntentForResult pick = shadowOf(settings).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		assertEquals("image/*", pick.intent.getType());
		assertEquals(1, pick.requestCode);
	}

	@Test
	public void pickedImagePathIsStoredAndCancelKeepsIt() {
		Robolectric.setupContentProvider(ImageProvider.class, "media.test");
		Intent data = new Intent().setData(Uri.parse("content://media.test/lake.png"));
		// The activity queries the picked URI and stores the DATA path it gets back.
		settings.onActivityResult(1, Activity.RESULT_OK, data);
		assertEquals("/sdcard/Pictures/lake.png", preferences.getString("image_custom", null));

		// A cancelled result is ignored even though its URI would resolve.
		settings.onActivityResult(1, Activity.RESULT_CANCELED, new Intent().setData(Uri.parse("content://media.test/other.png")));
		assertEquals("/sdcard/Pictures/lake.png", preferences.getString("image_custom", null));

		// A provider with no path column, or none at all, leaves the choice too.
		settings.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media.test/nodata")));
		// No provider is registered for no.provider, so this query finds nothing and the earlier
		// path stays.
		settings.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://no.provider/lake.png")));
		assertEquals("/sdcard/Pictures/lake.png", preferences.getString("image_custom", null));
	}

	@Test
	public void smoothingChangeOffersAWallpaperRestart() {
		// Committing is enough: the activity listens to the preferences and opens the restart
		// dialog itself.
		preferences.edit().putBoolean("antiAliasing", true).commit();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Restart Wallpaper", shadowOf(dialog).getTitle().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Idling the main looper runs what the button posted, so a finish or started activity
		// would show up here.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(settings.isFinishing());
		assertEquals(null, shadowOf(settings).getNextStartedActivity());

		preferences.edit().putBoolean("antiAliasing", false).commit();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The positive button opens the live wallpaper chooser and finishes Settings.
		assertEquals("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER", shadowOf(settings).getNextStartedActivity().getAction());
		assertTrue(settings.isFinishing());
	}

	@Test
	public void blankActivityClosesItselfAfterHalfASecond() {
		ActivityController<BlankActivity> blank = Robolectric.buildActivity(BlankActivity.class).create();
		// Idling 499 ms and then 1 ms checks the boundary: the finish runs at 500 ms after create,
		// not before.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(499));
		assertFalse(blank.get().isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		assertTrue(blank.get().isFinishing());
	}
}
