/*
 * An ad network that starts a banner through the Main entry point only after a stored time has
 * passed, keeping that time in private preferences. onActivityCreate compares the current time
 * with the stored "showtime". The listener callbacks push that time forward by different amounts
 * for a load, a close or a click. The other listener events are ignored, and back presses are
 * never blocked.
 */
package com.garvelia.adnetwork;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.ViewGroup;

import com.fenravik.pvbgtrcam92576.AdConfig;
import com.fenravik.pvbgtrcam92576.AdListener;
import com.fenravik.pvbgtrcam92576.Main;
import com.garvelia.ads.AbstractAdNetwork;
import com.garvelia.ads.data.vo.AppScreenVO;

public class FreeSiteVersionAdNetwork extends AbstractAdNetwork implements AdListener {

	public final static String CODE = "freeSiteVersion";

	private final boolean DEBUG = false;
	private final boolean OMIT_ADS_DELAY = false && DEBUG;

	// delay before the ad may run again
	private final long BANNER_LOADED_DELAY = 30 * 1000;	// after 30 sec
	private final long BANNER_CLOSED_DELAY = 60 * 1000;	// after 60 sec
	private final long BANNER_CLICKED_DELAY = 240 * 1000;	// after 240 sec
	private Main main;
	private SharedPreferences prefs;

	public FreeSiteVersionAdNetwork(AppScreenVO appScreenVO, Activity context, ViewGroup viewGroup) {
		super(CODE, appScreenVO, context, viewGroup);
	}

	@Override
	public void onActivityCreate() {
		super.onActivityCreate();

		prefs = context.getSharedPreferences("freeads", Context.MODE_PRIVATE);

		long now = System.currentTimeMillis();
		// A missing key reads as 0, so the first run on a device shows the ad right away.
		long lastServeTime = prefs.getLong("showtime", 0);

		// show the ad only once the stored delay has passed
		if (now >= lastServeTime) {
			// The SDK is configured through static AdConfig setters before Main is built. The
			// listener is this instance, so its callbacks update the stored time; prefs is already
			// set by then.
			AdConfig.setAppId(277757);
			AdConfig.setApiKey("YOUR_API_KEY");
			AdConfig.setAdListener(this);
			AdConfig.setPlacementId(0);
			main = new Main(context);
			main.start360BannerAd(context);
		}
	}


	/**
	 * Stores now plus delay rather than the delay itself, so the check in onActivityCreate still
	 * holds after a restart. For example, a click at time T blocks ads until T + 240000 ms. Each
	 * call overwrites the last value, so the latest event wins. commit writes synchronously.
	 */
	private void delayNextBanner(long delay) {
		long delayTime = System.currentTimeMillis() + delay;
		prefs.edit().putLong("showtime", delayTime).commit();
	}

	@Override
	public void onActivityResume() {
		super.onActivityResume();
	}

	@Override
	public void onActivityPause() {
		super.onActivityPause();
	}


    @Override
    public void onActivityDestroy() {
		super.onActivityDestroy();
    }

	@Override
	public boolean blockBackButton() {
		return false;
    }

	@Override
	public void onActivityonBackPressed() {
		super.onActivityonBackPressed();
	}

	// ==== Free Site Version Ad Listener ====
	@Override
	public void noAdListener() {

	}

	@Override
	public void onAdCached(AdConfig.AdType adType) {

	}

	@Override
	public void onAdClickedListener() {
		delayNextBanner(BANNER_CLICKED_DELAY);
	}

	@Override
	public void onAdClosed() {

	}

	@Override
	public void onAdError(String s) {

	}

	@Override
	public void onAdExpandedListner() {

	}

	@Override
	public void onAdLoadedListener() {
		// A load sets a 30 s wait; a later close or click in the same session replaces it with 60
		// s or 240 s from that moment.
		delayNextBanner(BANNER_LOADED_DELAY);
	}

	@Override
	public void onAdLoadingListener() {

	}

	@Override
	public void onAdShowing() {

	}

	@Override
	public void onCloseListener() {
		delayNextBanner(BANNER_CLOSED_DELAY);
	}

	@Override
	public void onIntegrationError(String s) {

	}
}
