/*
 * Robolectric tests of the ad layer as the Settings activity drives it. They cover the banner
 * container added to the content view and its resizing, the back-button flow of AppNextAdNetwork,
 * and the stored showtime of FreeSiteVersionAdNetwork. They also check an end card callback that
 * starts an installed app's launcher activity. The helpers reach the manager and its networks
 * through reflection on the adNetworkManager and networks fields, so renaming either field breaks
 * these tests.
 */
package veldavik.omlwp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;

import com.appnext.appnextsdk.Appnext;
import com.fenravik.pvbgtrcam92576.VpaidLayout;
import com.garvelia.adnetwork.AppNextAdNetwork;
import com.garvelia.ads.AdNetworkManager;
import com.garvelia.ads.PloomLinearLayout;
import com.garvelia.ads.data.vo.AppScreenVO;

import java.lang.reflect.Constructor;
import java.util.List;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AdLayerTest {

	/** Settings whose manager asks for a screen the ad config does not have. */
	public static class NoScreenSettings extends Settings {
		/**
		 * Asking for a screen name absent from the config makes getScreenVO return null, so the
		 * manager creates no networks.
		 */
		@Override
		protected void initNetworks(ViewGroup bannerContainer) {
			adNetworkManager = new AdNetworkManager(this, "noSuchScreen", bannerContainer);
		}
	}

	/** Counts handleError calls. */
	static class CountingEndcard extends VpaidLayout.EndcardWebView {
		int errors;
		/**
		 * Built on the test application, so no activity has to exist.
		 */
		CountingEndcard() { super(RuntimeEnvironment.getApplication()); }
		@Override public void handleError() { errors++; }
	}

	private static ViewGroup content(Settings s) {
		return s.findViewById(android.R.id.content);
	}

	private static View banner(Settings s) {
		ViewGroup c = content(s);
		// The banner is taken to be the last child of the content view, added after the activity's
		// own layout.
		return c.getChildAt(c.getChildCount() - 1);
	}

	/** The ad network of that class among the manager's networks. */
	private static <T> T network(Settings s, Class<T> type) {
		// Returns null when no network of that class was created.
		Object manager = ReflectionHelpers.getField(s, "adNetworkManager");
		for (Object n : (List<?>) ReflectionHelpers.getField(manager, "networks")) {
			if (type.isInstance(n)) return type.cast(n);
		}
		return null;
	}

	private static Settings resumed() {
		return Robolectric.buildActivity(Settings.class).create().start().resume().get();
	}

	@Test
	public void setUpAddsHiddenBannerOrDropsManagerWithoutScreen() {
		Settings s = resumed();
		// Two children: the activity's layout and the banner container, which stays invisible
		// until it has a size.
		assertEquals(2, content(s).getChildCount());
		assertTrue(banner(s) instanceof PloomLinearLayout);
		assertEquals(View.INVISIBLE, banner(s).getVisibility());

		Settings none = Robolectric.buildActivity(NoScreenSettings.class).create().start().resume().get();
		assertNull(ReflectionHelpers.getField(none, "adNetworkManager"));
		assertEquals(1, content(none).getChildCount());
		// With no manager nothing blocks back, so the activity finishes.
		none.onBackPressed(); // nothing blocks it any more
		assertTrue(none.isFinishing());
	}

	@Test
	public void resizedBannerPushesContentDownAndShows() {
		Settings s = resumed();
		// Laying the banner out 75 pixels high triggers onSizeChanged, which moves the first child
		// down by that height and shows the banner.
		banner(s).layout(0, 0, 480, 75);
		FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) content(s).getChildAt(0).getLayoutParams();
		assertEquals(75, p.topMargin);
		assertEquals(View.VISIBLE, banner(s).getVisibility());
	}

	@Test
	public void appNextBackFlowFinishesAfterExitBubble() throws Exception {
		Settings s = resumed();
		Appnext appnext = ReflectionHelpers.getField(network(s, com.garvelia.adnetwork.AppNextAdNetwork.class), "appnext");
		// The intro bubble is up after resume. The back presses then hide it, show the exit
		// bubble, and hide that one while finishing.
		assertTrue(appnext.isBubbleVisible()); // intro
		s.onBackPressed();
		assertFalse(appnext.isBubbleVisible());
		assertFalse(s.isFinishing());
		s.onBackPressed();
		assertTrue(appnext.isBubbleVisible()); // exit
		assertFalse(s.isFinishing());
		s.onBackPressed();
		assertFalse(appnext.isBubbleVisible());
		assertTrue(s.isFinishing());

		// With neither an intro nor an exit option, back finishes at once.
		Settings plain = resumed();
		// The only option here is a banner, so the intro and exit options are null and back
		// finishes straight away.
		AppNextAdNetwork bare = new AppNextAdNetwork(new AppScreenVO(new JSONArray("[{\"type\":\"banner\",\"network\":\"appnext\",\"params\":{}}]")), plain, content(plain));
		bare.onActivityCreate();
		bare.onActivityonBackPressed();
		assertTrue(plain.isFinishing());
	}

	@Test
	public void freeSiteVersionBannerWaitsForStoredShowtime() throws Exception {
		// The freeads file holds the showtime, in milliseconds, that the banner waits for.
		SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("freeads", 0);
		long before = System.currentTimeMillis();
		Settings s = resumed(); // started, then loaded
		long loaded = prefs.getLong("showtime", 0);
		// Bounding by the clock before and after the start absorbs the time the start takes; for
		// example, before = 1000 requires a showtime of at least 31000.
		assertTrue(loaded >= before + 30000 && loaded <= System.currentTimeMillis() + 30000);

		Thread.sleep(5);
		// A second start inside the 30 s must leave the value exactly equal, and the 5 ms sleep
		// makes any rewrite show as a different number.
		resumed(); // within 30 s: not started, showtime kept
		assertEquals(loaded, prefs.getLong("showtime", 0));

		com.garvelia.adnetwork.FreeSiteVersionAdNetwork net = network(s, com.garvelia.adnetwork.FreeSiteVersionAdNetwork.class);
		before = System.currentTimeMillis();
		// A close moves the showtime 60 s past now, and a click moves it 240 s past now.
		net.onCloseListener();
		long closed = prefs.getLong("showtime", 0);
		assertTrue(closed >= before + 60000 && closed <= System.currentTimeMillis() + 60000);
		before = System.currentTimeMillis();
		net.onAdClickedListener();
		long clicked = prefs.getLong("showtime", 0);
		assertTrue(clicked >= before + 240000 && clicked <= System.currentTimeMillis() + 240000);
	}

	@Test
	public void endcardCallbackLaunchesInstalledPackageElseHandlesError() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		ComponentName game = new ComponentName("com.example.game", "com.example.game.Main");
		// An activity with a MAIN/LAUNCHER filter gives the package manager a launch intent for
		// com.example.game.
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(game);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(game, launcher);
		// The callback class is found by its binary name and its constructor opened with
		// setAccessible, because it cannot be named in source; it takes the view and a package
		// name.
		Constructor<?> c = Class.forName("com.fenravik.pvbgtrcam92576.VpaidLayout$EndcardWebView$5")
				.getDeclaredConstructor(VpaidLayout.EndcardWebView.class, String.class);
		c.setAccessible(true);

		CountingEndcard view = new CountingEndcard();
		((ValueCallback<Object>) c.newInstance(view, "com.example.game")).onReceiveValue(null);
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(game, started.getComponent());
		// The start comes from a view's context rather than an activity, which requires
		// FLAG_ACTIVITY_NEW_TASK.
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		// On success the view also loads a URL; only its presence is checked.
		assertNotNull(shadowOf(view).getLastLoadedUrl());
		assertEquals(0, view.errors);

		CountingEndcard unknown = new CountingEndcard();
		((ValueCallback<Object>) c.newInstance(unknown, "com.example.missing")).onReceiveValue(null);
		// An unknown package starts nothing and calls handleError exactly once.
		assertNull(shadowOf(app).getNextStartedActivity());
		assertEquals(1, unknown.errors);
	}
}
