// Stand-in for the ad SDK's AppLauncher: starts the launch intent of an installed package.
package com.fenravik.pvbgtrcam92576;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

public class AppLauncher {

	public static void launch(Context context, String key, String value) {
		context.startActivity(launchIntent(context, key).putExtra("value", value));
	}

	public static void launchPackage(Context context, String packageName) {
		context.startActivity(launchIntent(context, packageName));
	}

	private static Intent launchIntent(Context context, String packageName) {
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
		if (intent == null) {
			throw new ActivityNotFoundException("No launch intent for " + packageName);
		}
		return intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	}
}
