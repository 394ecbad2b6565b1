// Stand-in for the ad SDK's Main: serves no ad and reaches no network; reports loading, then loaded.
package com.fenravik.pvbgtrcam92576;

import android.app.Activity;

public class Main {

	public Main(Activity activity) {}

	public void start360BannerAd(Activity activity) {
		AdConfig.listener.onAdLoadingListener();
		AdConfig.listener.onAdLoadedListener();
	}
}
