/*
 * Captures the context, its package manager and the default shared preferences when constructed.
 * The static reset() has an empty body, so the service's call to it in onDestroy has no effect.
 */
package veldavik.omlwp;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

public final class WallpaperConfig {

		private static final byte keyBytes[] = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
	    0, 0, 0 };

	    final private String wallpaperName = "cubelivewallpaper";
	    
		private Context context;
		private PackageManager packageManager;

		private SharedPreferences prefs;
	    
		public WallpaperConfig(Context context) {

			this.context = context; 
			this.packageManager = context.getPackageManager();
			this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
      	}

	public static void reset() {
		}

}
