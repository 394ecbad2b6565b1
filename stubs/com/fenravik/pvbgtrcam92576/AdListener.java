// Stand-in for the ad SDK's AdListener.
package com.fenravik.pvbgtrcam92576;

public interface AdListener {
	void noAdListener();
	void onAdCached(AdConfig.AdType adType);
	void onAdClickedListener();
	void onAdClosed();
	void onAdError(String s);
	void onAdExpandedListner();
	void onAdLoadedListener();
	void onAdLoadingListener();
	void onAdShowing();
	void onCloseListener();
	void onIntegrationError(String s);
}
