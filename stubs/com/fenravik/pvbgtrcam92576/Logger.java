// Stand-in for the ad SDK's Logger: writes to the Android log.
package com.fenravik.pvbgtrcam92576;

import android.util.Log;

public class Logger {

	public static void log(String message, Exception e) {
		Log.w("Logger", message, e);
	}
}
