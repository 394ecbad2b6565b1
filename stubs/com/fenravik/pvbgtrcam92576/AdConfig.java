// Stand-in for the ad SDK's AdConfig: keeps only the listener; reaches no network.
package com.fenravik.pvbgtrcam92576;

public class AdConfig {

	public enum AdType {}

	static AdListener listener;

	public static void setAppId(int appId) {}

	public static void setApiKey(String apiKey) {}

	public static void setAdListener(AdListener adListener) {
		listener = adListener;
	}

	public static void setPlacementId(int placementId) {}
}
