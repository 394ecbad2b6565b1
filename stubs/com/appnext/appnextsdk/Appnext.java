// Stand-in for the Appnext SDK's Appnext: serves no ads and reaches no network; the bubble is a visible flag.
package com.appnext.appnextsdk;

import android.app.Activity;

public class Appnext {

	private String appId;
	private boolean bubbleVisible;
	private NoAdsInterface noAdsInterface;
	private PopupClosedInterface popupClosedInterface;

	public Appnext(Activity activity) {}

	public void setAppID(String appId) {
		this.appId = appId;
	}

	public void setNoAdsInterface(NoAdsInterface noAdsInterface) {
		this.noAdsInterface = noAdsInterface;
	}

	public void setPopupClosedCallback(PopupClosedInterface popupClosedInterface) {
		this.popupClosedInterface = popupClosedInterface;
	}

	/** Shows the placeholder bubble; with no app id there are no ads. */
	public void showBubble() {
		if (appId == null) {
			noAdsInterface.noAds();
		} else {
			bubbleVisible = true;
		}
	}

	public boolean isBubbleVisible() {
		return bubbleVisible;
	}

	public void hideBubble() {
		bubbleVisible = false;
		popupClosedInterface.popupClosed();
	}
}
