package com.garvelia.ads;

import android.content.Context;

public class ViewUtil {

	/** The package whose resources the ad layer looks up; set by the wrapper activity. */
	public static String RESOURCE_PACKAGE_NAME;

	public static float convertDpToPixel(float dp, Context context) {
		// For example, 50 dp at density 1.5 gives 75 pixels.
		return dp * context.getResources().getDisplayMetrics().density;
	}
}
