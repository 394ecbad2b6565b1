// Stand-in for the ad SDK's VpaidLayout: only the endcard view that the callbacks use.
package com.fenravik.pvbgtrcam92576;

import android.content.Context;
import android.webkit.WebView;

public class VpaidLayout {

	public static class EndcardWebView extends WebView {

		public EndcardWebView(Context context) {
			super(context);
		}

		public void handleError() {}

		static void access$1600(EndcardWebView view, String s) {
			view.loadUrl(s);
		}
	}
}
